// The app's native library: the two values Showad_Manage sends to its config server.
#include <jni.h>

// Sent with the config request (AdConfigApi.getConfig), beside the package name.
extern "C" JNIEXPORT jstring JNICALL
Java_com_facebook_adsevent_Showad_1Manage_fetchdatastring(JNIEnv *env, jclass) {
    return env->NewStringUTF("config-v1");
}

// Sent with the app-data report (AdConfigApi.sendAppData), beside the package name.
extern "C" JNIEXPORT jstring JNICALL
Java_com_facebook_adsevent_Showad_1Manage_updateAppData(JNIEnv *env, jclass) {
    return env->NewStringUTF("installed");
}
