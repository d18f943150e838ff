package com.dalmenex.lgsc.data

/**
 * Outcome of an operation: either the data or the exception that occurred.
 */
sealed class Result<out T : Any> {

    data class Success<out T : Any>(val data: T) : Result<T>()
    /**
     * Error uses Nothing so that a single Error instance fits any Result<T>.
     */
    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        /**
         * The when needs no else branch because the sealed class allows only these two subtypes.
         */
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
