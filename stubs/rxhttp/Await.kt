// Stand-in for RxHttp's coroutine extensions (not served): `toStr().await()` runs the request on the IO dispatcher.
package rxhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface Await<T> {
    suspend fun await(): T
}

fun RxHttp.toStr(): Await<String> = object : Await<String> {
    override suspend fun await(): String = withContext(Dispatchers.IO) { executeString() }
}
