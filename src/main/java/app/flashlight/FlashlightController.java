/*
 * Finds a back-facing camera that has a flash and switches its torch on and off through the system
 * CameraManager. hasFlash must run first, because it stores the found camera id in cameraId, and
 * toggleTorch does nothing while that id is null. torchOn is flipped only after setTorchMode
 * returns, so a failed call leaves the recorded state unchanged.
 */
package app.flashlight;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import logging.Logger2;

/**
 * 手电筒
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public final class FlashlightController extends CameraFeature {
    public static final Logger2 LOGGER = Logger2.create(FlashlightController.class);
    public final CameraManager cameraManager;
    /**
     * Id of the back camera with a flash, set by hasFlash; null before that call or when no such
     * camera exists.
     */
    public String cameraId;
    /**
     * Last torch state set through toggleTorch; starts false and changes only on a successful
     * setTorchMode.
     */
    public boolean torchOn;

    public FlashlightController(Context context) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.cameraId = null;
        this.torchOn = false;
    }

    /**
     * Returns the first id, in getCameraIdList order, that reports both an available flash and a
     * back-facing lens, so a front camera with a flash is skipped. Returns null after logging if
     * none matches or the camera service throws.
     */
    @Nullable
    public static String findFlashCameraId(final CameraManager manager) {
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics camInfo = manager.getCameraCharacteristics(id);
                Boolean flashAvailable = camInfo.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer lensDirection = camInfo.get(CameraCharacteristics.LENS_FACING);
                if (flashAvailable != null && flashAvailable
                        && lensDirection != null
                        && lensDirection == CameraCharacteristics
                        .LENS_FACING_BACK) {
                    return id;
                }
            }
        } catch (AssertionError | CameraAccessException e) {
            LOGGER.error(null, e);
        }
        return null;
    }

    /**
     * @return 背后是否有手电筒
     */
    public final boolean hasFlash() {
        CameraManager manager = cameraManager;
        Boolean flashAvailable = Boolean.FALSE;
        // Cleared first so a failed lookup cannot leave the id from an earlier call behind.
        cameraId = null;
        try {
            String id = findFlashCameraId(manager);
            cameraId = id;
            if (id != null) {
                // Reads the flash flag again for the chosen camera; a null result is turned into
                // false by the return below.
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            }
        } catch (CameraAccessException e) {
            LOGGER.error(null, e);
        }
        return flashAvailable != null ? flashAvailable : false;
    }

    public final void toggleTorch() {
        if (!torchOn) {
            CameraManager manager = cameraManager;
            if (manager != null && cameraId != null) {
                try {
                    manager.setTorchMode(cameraId, true);
                    torchOn = true;
                } catch (CameraAccessException | IllegalArgumentException e) {
                    LOGGER.error(null, e);
                }
            }
        } else {
            CameraManager manager = cameraManager;
            if (manager != null && cameraId != null) {
                try {
                    manager.setTorchMode(cameraId, false);
                    torchOn = false;
                } catch (CameraAccessException | IllegalArgumentException e) {
                    LOGGER.error(null, e);
                }
            }
        }
    }
}
