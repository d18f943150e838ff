package com.dalmenex.lgsc

/** Build flags of this edition. */
object BuildConfig {
    /**
     * A compile-time constant, so code that branches on it is fixed per build.
     */
    const val timeDomainAnalysis = true
}
