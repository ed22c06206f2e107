/*
 * One stage of the image-loading chain, identified by a name and run against a request.
 */
package image.pipeline;

import loader.Request;

/*
 * 责任链中的一个节点
 */
public interface Step {
    String getName();

    void process(Request request);
}
