/*
 * Connects a GLSurfaceView to the native engine. The constructor installs the config chooser, the
 * context factory and then the renderer, in that order, because GLSurfaceView refuses the first
 * two after setRenderer. The renderer sends size changes to GL2JNILib.init and each frame to step,
 * touch handling queues GL2JNILib calls onto the GL thread, and ContextFactory keeps what another
 * thread needs to make a context that shares with the view's.
 */
package com.torsatix.ark;

import android.content.Context;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's GLES 2 surface. Its renderer drives GL2JNILib.init and step, and touches reach the
 * engine on the GL thread.
 */
public class GL2JNIView extends GLSurfaceView
{
	/**
	 * Static, so the most recently built view sets it, and every reader shares that one
	 * AssetManager.
	 */
	public static AssetManager mAssets;
	public ContextFactory ContextFactoryInst;
	
	public GL2JNIView(Context context)
	{
		super(context);
		mAssets = context.getAssets();
		ContextFactoryInst = new ContextFactory();
		setEGLConfigChooser(new ConfigChooser());
		setEGLContextFactory(ContextFactoryInst);
		setRenderer(new Renderer());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// For down and up, the index and id name the pointer that changed; a move ignores them and
		// reads every pointer below.
		int index = event.getActionIndex();
		final int id = event.getPointerId(index);
		final int x = (int) event.getX(index);
		final int y = (int) event.getY(index);
		
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// queueEvent runs the call on the renderer's thread, in queue order with the other
			// queued touches.
			queueEvent(new Runnable() {
				public void run() {
					GL2JNILib.touchPressed(id, x, y);
				}
			});
			break;
			
		case MotionEvent.ACTION_MOVE:
			// One move event carries every pointer that is down.
			for (int i = 0; i < event.getPointerCount(); i++)
			{
				final int moveId = event.getPointerId(i);
				final int moveX = (int) event.getX(i);
				final int moveY = (int) event.getY(i);
				queueEvent(new Runnable() {
					public void run() {
						GL2JNILib.touchMoved(moveId, moveX, moveY);
					}
				});
			}
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			queueEvent(new Runnable() {
				public void run() {
					GL2JNILib.touchReleased(id, x, y);
				}
			});
			break;
		}
		// Returning true claims the gesture, so its later move and up events keep arriving.
		return true;
	} //onTouchEvent
	
	private static class Renderer implements GLSurfaceView.Renderer
	{
		/**
		 * Nothing is set up here; the engine starts in onSurfaceChanged, which always follows
		 * creation.
		 */
		public void onSurfaceCreated(GL10 gl, EGLConfig config)
		{
		}
		
		public void onSurfaceChanged(GL10 gl, int width, int height)
		{
			// Runs on every size change and every re-creation of the surface, so init can be
			// called more than once, each time with the current width and height.
			GL2JNILib.init(width, height);
		}
		
		public void onDrawFrame(GL10 gl)
		{
			GL2JNILib.step();
		}
	} //Renderer
	
	/**
	 * A GLES 2 config that serves both the window and the loader thread's pbuffer.
	 */
	private static class ConfigChooser implements GLSurfaceView.EGLConfigChooser
	{
		private static final int EGL_OPENGL_ES2_BIT = 4;
		
		public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
		{
			// 8-bit RGB, a 16-bit depth buffer and GLES 2; alpha and stencil are not requested, so
			// any amount is accepted.
			int[] attribs = {
				EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
				EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
				EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT | EGL10.EGL_PBUFFER_BIT,
				EGL10.EGL_NONE };
			EGLConfig[] configs = new EGLConfig[1];
			int[] count = new int[1];
			// Only one config is asked for, so the first match in EGL's own ordering is the one
			// used.
			egl.eglChooseConfig(display, attribs, configs, 1, count);
			return configs[0];
		}
	} //ConfigChooser
	
	/**
	 * Makes the view's GLES 2 context and keeps its display, config and context, so that the
	 * engine's loader thread can get a context sharing the view's textures and buffers.
	 */
	public static class ContextFactory implements GLSurfaceView.EGLContextFactory
	{
		private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
		private static final int[] CONTEXT_ATTRIBS = { EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
		
		private EGLDisplay mDisplay;
		private EGLConfig mConfig;
		private EGLContext mContext;
		
		public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig)
		{
			// GLSurfaceView calls this each time it makes a context, so these fields always hold
			// the latest one.
			mDisplay = display;
			mConfig = eglConfig;
			// EGL_NO_CONTEXT as the share argument: the view's own context shares with nothing,
			// and the shared contexts are built from it.
			mContext = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, CONTEXT_ATTRIBS);
			return mContext;
		}
		
		public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
		{
			egl.eglDestroyContext(display, context);
		}
		
		/**
		 * Needs createContext to have run first, since until then the stored display, config and
		 * context are null.
		 */
		public EGLContext CreateSharedContext()
		{
			EGL10 egl = (EGL10) EGLContext.getEGL();
			// Passing mContext as the share argument lets textures and buffers made on either
			// context be used on the other.
			return egl.eglCreateContext(mDisplay, mConfig, mContext, CONTEXT_ATTRIBS);
		}
		
		public void DestroySharedContext(EGLContext context)
		{
			EGL10 egl = (EGL10) EGLContext.getEGL();
			egl.eglDestroyContext(mDisplay, context);
		}
		
		/**
		 * Makes the context current on the calling thread, drawing to a 1x1 pbuffer of the
		 * view's config.
		 */
		public void SetSharedContext(EGLContext context)
		{
			EGL10 egl = (EGL10) EGLContext.getEGL();
			int[] surfaceAttribs = { EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE };
			EGLSurface surface = egl.eglCreatePbufferSurface(mDisplay, mConfig, surfaceAttribs);
			egl.eglMakeCurrent(mDisplay, surface, surface, context);
		}
	} //ContextFactory
}
