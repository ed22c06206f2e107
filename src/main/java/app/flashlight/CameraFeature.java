/*
 * Empty abstract base for camera feature classes, holding only a logger.
 */
package app.flashlight;

import logging.Logger2;

/**
 * 这个只是工具
 */
public abstract class CameraFeature {

    @SuppressWarnings("unused") private static final Logger2 LOGGER =
            Logger2.create(CameraFeature.class);

}
