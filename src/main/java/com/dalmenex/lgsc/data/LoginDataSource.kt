/*
 * Reports every login attempt as successful without checking the credentials: login wraps a new
 * user with a random UUID id and a fixed display name in Result.Success.
 */
package com.dalmenex.lgsc.data

import com.dalmenex.lgsc.data.model.LoggedInUser

import java.io.IOException
import java.util.UUID

/**
 * Local login source; returns a placeholder user with a random id.
 */
class LoginDataSource {

    fun login(username: String, password: String): Result<LoggedInUser> {
        try {
            val fakeUser = LoggedInUser(java.util.UUID.randomUUID().toString(), "Jane Doe")
            return Result.Success(fakeUser)
        } catch (e: Throwable) {
            return Result.Error(IOException("Error logging in", e))
        }
    }

    fun signUp() {

    }

    fun logout() {
    }
}
