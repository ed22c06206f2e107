package app.function

import core.BaseFunction
import kotlin.jvm.internal.g_2

/**
 * Callable with any number of untyped arguments; their count and types are not checked at compile
 * time.
 */
interface VarargFunction<R> : BaseFunction<R>, g_2<R> {
    operator fun invoke(vararg args: Any?): R
}
