/*
 * Function type that takes any number of untyped arguments and returns R.
 */
package app.function

import core.BaseFunction
import kotlin.jvm.internal.FunctionBase

interface VarargFunction<R> : BaseFunction<R>, FunctionBase<R> {
    operator fun invoke(vararg args: Any?): R
}
