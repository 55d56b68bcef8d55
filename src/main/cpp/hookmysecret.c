/*
 * The app's native code: the Stage 2 transform behind NativeBridge.encryptStage2.
 *
 * It encrypts the UTF-8 bytes of the input one by one. A chain value, first folded from every byte
 * of the input, is mixed with each byte and a repeating key, rotated, and then advanced with the
 * output, so each output value depends on the whole input.
 */
#include <jni.h>
#include <stdlib.h>

static const unsigned char STAGE2_KEY[] = {0x3c, 0xa7, 0x51, 0xe9, 0x0d, 0x86, 0x72, 0xcb};

static void encrypt_bytes(const unsigned char *in, jsize length, jint *out) {
    unsigned char chain = (unsigned char) length;
    for (jsize i = 0; i < length; i++) {
        chain = (unsigned char) (chain * 33 + in[i]);
    }
    for (jsize i = 0; i < length; i++) {
        unsigned char mixed = in[i] ^ STAGE2_KEY[i % sizeof STAGE2_KEY] ^ chain;
        mixed = (unsigned char) ((mixed << 3) | (mixed >> 5));
        out[i] = mixed;
        chain = (unsigned char) (chain + mixed + i);
    }
}

JNIEXPORT jintArray JNICALL
Java_com_bralelix_hookmysecret_nativebridge_NativeBridge_encryptStage2(JNIEnv *env, jobject self, jstring input) {
    jclass stringClass = (*env)->GetObjectClass(env, input);
    jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray utf8 = (jbyteArray) (*env)->CallObjectMethod(env, input, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jsize length = (*env)->GetArrayLength(env, utf8);
    jbyte *bytes = (*env)->GetByteArrayElements(env, utf8, NULL);
    jint *values = malloc(sizeof(jint) * (length > 0 ? length : 1));
    encrypt_bytes((const unsigned char *) bytes, length, values);
    (*env)->ReleaseByteArrayElements(env, utf8, bytes, JNI_ABORT);
    jintArray result = (*env)->NewIntArray(env, length);
    (*env)->SetIntArrayRegion(env, result, 0, length, values);
    free(values);
    return result;
}
