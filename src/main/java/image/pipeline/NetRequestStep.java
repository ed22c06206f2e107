/*
 * Downloads the image with the dispatcher's result factory and routes the outcome. A 200 response
 * sends its body bytes to type detection with the response attached and queues a background cache
 * write. Any other status becomes a FailedStep carrying the status code and message. Any
 * throwable, including a response that is not a NetResponse, becomes failure 1004.
 */
package image.pipeline;

import app.factory.ClientFactory;
import app.factory.Response;
import app.factory.ResultFactory;
import loader.Dispatcher;
import loader.Request;
import net.HttpRequest;
import net.NetResponse;
import report.ErrorReporter;

/*
 * 网络请求
 */
public final class NetRequestStep extends BaseStep {

    @Override
    public String getName() {
        return "net_request";
    }

    @Override
    public void process(Request request) {
        Dispatcher dispatcher = request.dispatcher;
        ResultFactory resultFactory = dispatcher.resultFactory;
        ClientFactory clientFactory = dispatcher.clientFactory;
        // The factory is resolved once and kept on the dispatcher; if the client factory supplies
        // none, a default HTTP factory is used.
        if (resultFactory == null) {
            resultFactory = clientFactory.createResultFactory();
            dispatcher.resultFactory = resultFactory == null ?
                    new net.HttpResultFactory() : resultFactory;
        }
        resultFactory = dispatcher.resultFactory;
        // This marks the result as coming from the network rather than a cache.
        request.fromCache = false;
        try {
            Response response = resultFactory.provide(new HttpRequest(
                    request.url, request.params
            ));
            request.networkInfo = ((NetResponse) response).networkInfo;
            if (((NetResponse) response).code == 200) {
                byte[] bytes = (byte[]) ((NetResponse) response).body;
                // decode, and write the bytes to the caches in the background
                request.next(new ImageTypeStep(bytes, response));
                // The cache write is submitted to the executor, so storing the bytes does not wait
                // inside this step.
                dispatcher.executor().submit(new CacheWriteTask(request,
                        dispatcher, bytes));
            } else {
                if (dispatcher.errorReporter == null) {
                    clientFactory.initErrorReporting();
                    dispatcher.errorReporter = new ErrorReporter();
                }
                String.valueOf(response);
                Throwable cause = null;
                // A body that is a throwable is passed on as the failure cause; other bodies are
                // dropped.
                if (((NetResponse) response).body instanceof Throwable) {
                    cause = (Throwable) ((NetResponse) response).body;
                }
                request.next(new FailedStep(((NetResponse) response).code,
                        ((NetResponse) response).message, cause));
            }
        } catch (Throwable e) {
            request.next(new FailedStep(
                    1004, "net request failed!", e
            ));
        }
    }
}
