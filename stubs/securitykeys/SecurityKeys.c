/*
 * Stand-in for the SecurityKeys native library: the AES keys that the app's session header, the
 * course map's info file and the server library's token are encrypted with. The keys here are
 * made up for the stand-in (16 ASCII bytes each); the backend stand-in reads the same ones through
 * this library, so app and server share them. Built by app/pom.xml into target/native.
 */
#include <jni.h>
#include <string.h>

static jbyteArray bytes(JNIEnv *env, const char *text) {
    jsize size = (jsize) strlen(text);
    jbyteArray array = (*env)->NewByteArray(env, size);
    if (array != NULL) (*env)->SetByteArrayRegion(env, array, 0, size, (const jbyte *) text);
    return array;
}

#define SESSION_KEY "standin-sess-key"
#define SESSION_IV "standin-sess-iv!"
#define MAP_KEY "standin-map-key!"

/* com.calvoto.fyardage.yardageutil.SecurityKeyCreater */
JNIEXPORT jbyteArray JNICALL Java_com_calvoto_fyardage_yardageutil_SecurityKeyCreater_getSecretKey(JNIEnv *env, jobject self) { return bytes(env, SESSION_KEY); }
JNIEXPORT jbyteArray JNICALL Java_com_calvoto_fyardage_yardageutil_SecurityKeyCreater_getIvParameger(JNIEnv *env, jobject self) { return bytes(env, SESSION_IV); }
JNIEXPORT jbyteArray JNICALL Java_com_calvoto_fyardage_yardageutil_SecurityKeyCreater_getMapInfoSecretKey(JNIEnv *env, jobject self) { return bytes(env, MAP_KEY); }

/* com.valtatix.dorravel.serverlib.support.SecurityKeyCreator's companion */
JNIEXPORT jbyteArray JNICALL Java_com_valtatix_dorravel_serverlib_support_SecurityKeyCreator_00024Companion_getSecretKey(JNIEnv *env, jobject self) { return bytes(env, SESSION_KEY); }
JNIEXPORT jbyteArray JNICALL Java_com_valtatix_dorravel_serverlib_support_SecurityKeyCreator_00024Companion_getIvParameter(JNIEnv *env, jobject self) { return bytes(env, SESSION_IV); }
JNIEXPORT jbyteArray JNICALL Java_com_valtatix_dorravel_serverlib_support_SecurityKeyCreator_00024Companion_getMapInfoSecretKey(JNIEnv *env, jobject self) { return bytes(env, MAP_KEY); }
