package com.oblevio.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.oblevio.helper.Log;

import java.io.IOException;

/**
 * Holds the one camera the scanner uses: opens it on a preview surface, starts and stops the
 * preview, hands single preview frames to a Handler and switches the torch.
 */
public final class CameraManager {

	private static final String TAG = CameraManager.class.getSimpleName();

	private static CameraManager cameraManager;

	private final FrameCallback frameCallback = new FrameCallback();
	private Camera camera;
	private int previewWidth;
	private int previewHeight;
	private boolean previewing;
	private boolean flashEnabled;

	/**
	 * Creates the shared manager once. The context is not kept: the camera is reached through
	 * android.hardware.Camera.
	 */
	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager() {
	}

	/**
	 * Opens the camera (if not already open) and shows its preview on the given surface.
	 * @throws IOException when no camera can be had or the surface cannot take the preview
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("No camera to open");
			}
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
		}
		camera.setPreviewDisplay(holder);
	}

	/**
	 * Turns the torch off and releases the camera.
	 */
	public void closeDriver() {
		if (camera != null) {
			if (flashEnabled) {
				disableFlash();
			}
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	/**
	 * The open camera, or null while the driver is closed.
	 */
	public Camera getCamera() {
		return camera;
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			frameCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * Asks for the next preview frame. It reaches the handler once, as a Message whose what is
	 * the given code, obj the frame's bytes (YUV, luminance plane first), arg1 its width and
	 * arg2 its height.
	 */
	public void requestPreviewFrame(Handler handler, int what) {
		if (camera != null && previewing) {
			frameCallback.setHandler(handler, what);
			camera.setOneShotPreviewCallback(frameCallback);
		}
	}

	public boolean isFlashEnabled() {
		return flashEnabled;
	}

	public void enableFlash() {
		setTorch(true);
	}

	public void disableFlash() {
		setTorch(false);
	}

	private void setTorch(boolean on) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
			flashEnabled = on;
		}
	}

	/**
	 * Sends one frame to the handler last asked for, then waits to be asked again.
	 */
	private final class FrameCallback implements Camera.PreviewCallback {

		private Handler frameHandler;
		private int frameMessage;

		void setHandler(Handler handler, int what) {
			frameHandler = handler;
			frameMessage = what;
		}

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			Handler handler = frameHandler;
			if (handler != null) {
				frameHandler = null;
				handler.obtainMessage(frameMessage, previewWidth, previewHeight, data).sendToTarget();
			} else {
				Log.d(TAG, "Preview frame arrived, but no handler asked for one");
			}
		}
	}
}
