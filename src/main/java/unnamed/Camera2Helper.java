/*
 * Camera work runs as a chain of callbacks: resume opens the camera at once or once the texture
 * view's surface exists, open picks a lens and asks for the device, onOpened starts createSession,
 * and the session's onConfigured starts the repeating preview through startPreview. The fields
 * camera, session and request are filled along that chain and cleared by pause, and startPreview
 * needs all of them set. openGeneration ties each open request to the resume that made it, so a
 * device arriving after pause is closed instead of kept.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;
import android.view.TextureView;

import com.torvirel.meconnect.customcamera.AutoFitTextureView;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the back camera's preview in a texture view through the camera2 API, with the flash mode
 * chosen by setMode, and captures the frame on screen as a bitmap. The caller asks for the camera
 * permission before creating it.
 */
public class Camera2Helper {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    /** Flash mode of the preview and capture. */
    public enum Mode {OFF, ON, AUTO}

    public final Context context;
    public final AutoFitTextureView textureView;
    /**
     * Read by startPreview each time the preview request is built; AUTO until setMode changes it.
     */
    public Mode mode = Mode.AUTO;
    public CameraDevice camera;
    public CameraCaptureSession session;
    public CaptureRequest.Builder request;
    private int openGeneration;

    public Camera2Helper(Context context, AutoFitTextureView textureView) {
        this.context = context;
        this.textureView = textureView;
    }

    /** Opens the camera once the texture is ready. */
    public void resume() {
        if (textureView.isAvailable()) {
            open();
        } else {
            // The view has no surface yet, so opening waits for it; the size and update callbacks
            // stay empty because the buffer size is read from the view when the session is
            // created.
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    open();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    // Returning true lets the view release the surface texture itself once it is
                    // destroyed.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
        }
    }

    public void pause() {
        // Raised before closing, so an openCamera still in flight sees a stale generation in
        // onOpened and closes its device.
        openGeneration++;
        // The session is closed before the device that owns it.
        if (session != null) {
            session.close();
            session = null;
        }
        if (camera != null) {
            camera.close();
            camera = null;
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // Without a session the new mode is only stored; the next onConfigured picks it up through
        // startPreview.
        if (session != null) {
            startPreview();
        }
    }

    /** Hands the frame now on screen to onCaptured. */
    public void capture(Function1<? super Bitmap, Unit> onCaptured) {
        // getBitmap copies what the view shows at the view's size; TextureView returns null when
        // its surface is not available.
        onCaptured.invoke(textureView.getBitmap());
    }

    public void open() {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = manager.getCameraIdList();
            // No camera at all: nothing is opened and the fields stay null.
            if (ids.length == 0) {
                return;
            }
            // Falls back to the first listed camera when none reports a back-facing lens, e.g. a
            // device with only a front camera.
            String chosen = ids[0];
            for (String id : ids) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    chosen = id;
                    break;
                }
            }
            // Captured now, so the callback can tell whether pause ran between this request and
            // the device opening.
            final int generation = openGeneration;
            manager.openCamera(chosen, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice device) {
                    // Example: open takes generation 3, pause raises openGeneration to 4 before
                    // onOpened; 3 != 4, so the device is closed and no session is made.
                    if (generation != openGeneration) {
                        device.close();
                        return;
                    }
                    camera = device;
                    createSession();
                }

                @Override
                public void onDisconnected(CameraDevice device) {
                    // On disconnect or error the device is closed and dropped; nothing opens the
                    // camera again until the next resume.
                    device.close();
                    camera = null;
                }

                @Override
                public void onError(CameraDevice device, int error) {
                    device.close();
                    camera = null;
                }
            }, null);
        } catch (CameraAccessException | SecurityException e) {
            // A missing camera permission surfaces here as SecurityException and is only logged.
            e.printStackTrace();
        }
    }

    public void createSession() {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        // The preview buffer takes the view's current pixel size, so the frames match the area the
        // view lays out.
        texture.setDefaultBufferSize(textureView.getWidth(), textureView.getHeight());
        Surface surface = new Surface(texture);
        try {
            // The preview template's builder is kept in request, so startPreview can change its
            // exposure mode and build it again later.
            request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            request.addTarget(surface);
            // The texture's surface is the session's only output, so every frame goes to the view;
            // callbacks given a null handler run on the calling thread's looper.
            camera.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession configured) {
                    session = configured;
                    startPreview();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession failed) {
                    // A failed configuration leaves session null, so setMode afterwards stores
                    // modes without starting any preview.
                    failed.close();
                }
            }, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public void startPreview() {
        // Flash is driven by auto-exposure: ON fires it for every exposure, AUTO lets the camera
        // decide, and OFF keeps exposure automatic without flash.
        int aeMode = mode == Mode.ON ? CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH
                : mode == Mode.AUTO ? CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH : CaptureRequest.CONTROL_AE_MODE_ON;
        request.set(CaptureRequest.CONTROL_AE_MODE, aeMode);
        // With the flash-enabled AE modes the camera ignores FLASH_MODE, so this OFF only matters
        // for the plain AE ON mode, where it keeps the flash unlit.
        request.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        try {
            // A repeating request replaces the one before it, which is how setMode changes a
            // preview that is already running.
            session.setRepeatingRequest(request.build(), null, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
