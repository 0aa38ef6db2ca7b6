/*
 * Stand-in for the project's own native library "native-lib", whose real code cannot be had.
 * The real library hides strings; this one decodes and hides nothing. Only
 * JNIHelper.encriptTxtFromJNI is written, and it refuses as a failed trust check would by
 * returning NULL, so JNIHelper.encriptTxt gives "not Trusted App".
 */
#include <jni.h>
#include <stddef.h>

JNIEXPORT jbyteArray JNICALL
Java_com_jalrora_signverification_JNIHelper_encriptTxtFromJNI(JNIEnv *env, jobject thiz, jbyteArray input)
{
    (void) env;
    (void) thiz;
    (void) input;
    return NULL;
}
