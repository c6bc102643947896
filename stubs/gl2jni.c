/*
 * Stand-in for the game's engine and renderer, the native library gl2jni that GL2JNILib loads.
 * Each native method of com.torsatix.ark.GL2JNILib is here a JNI function that prints its name
 * and its arguments (byte arrays as text) to stderr and does nothing else: nothing is drawn and
 * the engine never calls back into Java.
 */
#include <jni.h>
#include <stdio.h>

static void print_bytes(JNIEnv *env, const char *name, jbyteArray array)
{
	if (array == NULL) {
		fprintf(stderr, " %s=null", name);
		return;
	}
	jsize length = (*env)->GetArrayLength(env, array);
	jbyte *bytes = (*env)->GetByteArrayElements(env, array, NULL);
	fprintf(stderr, " %s=\"%.*s\"", name, (int) length, (const char *) bytes);
	(*env)->ReleaseByteArrayElements(env, array, bytes, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_torsatix_ark_GL2JNILib_init(JNIEnv *env, jclass cls, jint width, jint height)
{
	fprintf(stderr, "gl2jni init width=%d height=%d\n", width, height);
}

JNIEXPORT void JNICALL Java_com_torsatix_ark_GL2JNILib_step(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "gl2jni step\n");
}

JNIEXPORT void JNICALL Java_com_torsatix_ark_GL2JNILib_resume(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "gl2jni resume\n");
}

JNIEXPORT void JNICALL Java_com_torsatix_ark_GL2JNILib_pause(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "gl2jni pause\n");
}

JNIEXPORT void JNICALL Java_com_torsatix_ark_GL2JNILib_onKeyPressed(JNIEnv *env, jclass cls, jint keyCode)
{
	fprintf(stderr, "gl2jni onKeyPressed keyCode=%d\n", keyCode);
}

JNIEXPORT void JNICALL Java_com_torsatix_ark_GL2JNILib_touchPressed(JNIEnv *env, jclass cls, jint id, jint x, jint y)
{
	fprintf(stderr, "gl2jni touchPressed id=%d x=%d y=%d\n", id, x, y);
}

JNIEXPORT void JNICALL Java_com_torsatix_ark_GL2JNILib_touchMoved(JNIEnv *env, jclass cls, jint id, jint x, jint y)
{
	fprintf(stderr, "gl2jni touchMoved id=%d x=%d y=%d\n", id, x, y);
}

JNIEXPORT void JNICALL Java_com_torsatix_ark_GL2JNILib_touchReleased(JNIEnv *env, jclass cls, jint id, jint x, jint y)
{
	fprintf(stderr, "gl2jni touchReleased id=%d x=%d y=%d\n", id, x, y);
}

JNIEXPORT void JNICALL Java_com_torsatix_ark_GL2JNILib_preinit(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "gl2jni preinit\n");
}

JNIEXPORT void JNICALL Java_com_torsatix_ark_GL2JNILib_nativeNotifyMessage(JNIEnv *env, jclass cls, jint fromCode, jint toCode, jint xmlLength, jint xmlStr)
{
	fprintf(stderr, "gl2jni nativeNotifyMessage fromCode=%d toCode=%d xmlLength=%d xmlStr=%d\n", fromCode, toCode, xmlLength, xmlStr);
}

JNIEXPORT void JNICALL Java_com_torsatix_ark_GL2JNILib_nativeDo3rdLogin(JNIEnv *env, jclass cls, jbyteArray data, jbyteArray data2, jbyteArray data3, jbyteArray data4)
{
	fprintf(stderr, "gl2jni nativeDo3rdLogin");
	print_bytes(env, "data", data);
	print_bytes(env, "data2", data2);
	print_bytes(env, "data3", data3);
	print_bytes(env, "data4", data4);
	fprintf(stderr, "\n");
}
