/*
 * Runs the request's process in the given RequestScope through runProcess.
 */
package app.core

class RequestForwarder(
    private val request: Request,
) {

    suspend fun run(scope: RequestScope) {
        runProcess(scope, request.process)
    }
}
