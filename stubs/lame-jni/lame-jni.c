/*
 * Stand-in for the JNI library "lame-jni" (liblame-jni.so) that
 * eltatro.audio.lame.Native loads: plain glue over Debian's libmp3lame, which does the encoding.
 * Handles are lame_t pointers. Sample arrays hold little-endian PCM as in a WAV file; the
 * separate-channel methods get a byte count per channel, the interleaved ones a byte count in all.
 * 8-bit samples are unsigned (0x80 is silence) and go to LAME as 16-bit.
 */
#include <jni.h>
#include <lame.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

enum kind { K_BYTE, K_SHORT, K_INT, K_FLOAT, K_DOUBLE };

static const int kind_size[] = { 1, 2, 4, 4, 8 };

/* Copies count samples of kind k out of a Java byte array into a new C array of the native type
 * (short for K_BYTE and K_SHORT). Returns NULL when out of memory. */
static void *samples(JNIEnv *env, jbyteArray array, int k, int count)
{
    int size = kind_size[k];
    uint8_t *raw = malloc((size_t) count * size + 1);
    void *out = malloc((size_t) count * (k == K_BYTE ? 2 : size) + 1);
    if (raw == NULL || out == NULL) {
        free(raw);
        free(out);
        return NULL;
    }
    (*env)->GetByteArrayRegion(env, array, 0, count * size, (jbyte *) raw);
    for (int i = 0; i < count; i++) {
        const uint8_t *p = raw + (size_t) i * size;
        uint64_t v = 0;
        for (int j = size - 1; j >= 0; j--)
            v = (v << 8) | p[j];
        switch (k) {
        case K_BYTE: ((short *) out)[i] = (short) (((int) p[0] - 128) * 256); break;
        case K_SHORT: ((short *) out)[i] = (short) (uint16_t) v; break;
        case K_INT: ((int *) out)[i] = (int) (uint32_t) v; break;
        case K_FLOAT: { uint32_t u = (uint32_t) v; memcpy((float *) out + i, &u, 4); break; }
        case K_DOUBLE: memcpy((double *) out + i, &v, 8); break;
        }
    }
    free(raw);
    return out;
}

static int encode_pcm(lame_t gf, int k, const void *l, const void *r, int n, unsigned char *mp3, int size)
{
    switch (k) {
    case K_BYTE:
    case K_SHORT: return lame_encode_buffer(gf, l, r, n, mp3, size);
    case K_INT: return lame_encode_buffer_int(gf, l, r, n, mp3, size);
    case K_FLOAT: return lame_encode_buffer_ieee_float(gf, l, r, n, mp3, size);
    default: return lame_encode_buffer_ieee_double(gf, l, r, n, mp3, size);
    }
}

static int encode_interleaved_pcm(lame_t gf, int k, void *pcm, int n, unsigned char *mp3, int size)
{
    switch (k) {
    case K_BYTE:
    case K_SHORT: return lame_encode_buffer_interleaved(gf, pcm, n, mp3, size);
    case K_INT: return lame_encode_buffer_interleaved_int(gf, pcm, n, mp3, size);
    case K_FLOAT: return lame_encode_buffer_interleaved_ieee_float(gf, pcm, n, mp3, size);
    default: return lame_encode_buffer_interleaved_ieee_double(gf, pcm, n, mp3, size);
    }
}

/* bytes is the byte count of each channel */
static jint encode(JNIEnv *env, jlong lame, int k, jbyteArray le, jbyteArray re, jint bytes, jbyteArray b)
{
    int n = bytes > 0 ? bytes / kind_size[k] : 0;
    void *l = samples(env, le, k, n);
    void *r = (*env)->IsSameObject(env, re, le) ? l : samples(env, re, k, n);
    jint result = -2;
    if (l != NULL && r != NULL && !(*env)->ExceptionCheck(env)) {
        jbyte *mp3 = (*env)->GetByteArrayElements(env, b, NULL);
        result = encode_pcm((lame_t) (intptr_t) lame, k, l, r, n, (unsigned char *) mp3,
                            (*env)->GetArrayLength(env, b));
        (*env)->ReleaseByteArrayElements(env, b, mp3, 0);
    }
    if (r != l)
        free(r);
    free(l);
    return result;
}

/* bytes is the byte count of both channels together */
static jint encode_interleaved(JNIEnv *env, jlong lame, int k, jbyteArray iv, jint bytes, jbyteArray b)
{
    int n = bytes > 0 ? bytes / kind_size[k] / 2 : 0;
    void *pcm = samples(env, iv, k, n * 2);
    jint result = -2;
    if (pcm != NULL && !(*env)->ExceptionCheck(env)) {
        jbyte *mp3 = (*env)->GetByteArrayElements(env, b, NULL);
        result = encode_interleaved_pcm((lame_t) (intptr_t) lame, k, pcm, n, (unsigned char *) mp3,
                                        (*env)->GetArrayLength(env, b));
        (*env)->ReleaseByteArrayElements(env, b, mp3, 0);
    }
    free(pcm);
    return result;
}

JNIEXPORT jlong JNICALL Java_eltatro_audio_lame_Native_create(JNIEnv *env, jclass c)
{
    return (jlong) (intptr_t) lame_init();
}

JNIEXPORT void JNICALL Java_eltatro_audio_lame_Native_setInput(JNIEnv *env, jclass c, jlong lame,
        jint sampleRate, jint channels)
{
    lame_set_in_samplerate((lame_t) (intptr_t) lame, sampleRate);
    lame_set_num_channels((lame_t) (intptr_t) lame, channels);
}

JNIEXPORT void JNICALL Java_eltatro_audio_lame_Native_setOutputVbr(JNIEnv *env, jclass c, jlong lame,
        jint outputSampleRate, jint mode, jint meanBitRate, jint minBitRate, jint maxBitRate,
        jint vbrQuality, jint quality, jint outputMode)
{
    lame_t gf = (lame_t) (intptr_t) lame;
    lame_set_out_samplerate(gf, outputSampleRate);
    lame_set_VBR(gf, (vbr_mode) mode);
    lame_set_VBR_mean_bitrate_kbps(gf, meanBitRate);
    lame_set_VBR_min_bitrate_kbps(gf, minBitRate);
    lame_set_VBR_max_bitrate_kbps(gf, maxBitRate);
    lame_set_VBR_q(gf, vbrQuality);
    lame_set_quality(gf, quality);
    lame_set_mode(gf, (MPEG_mode) outputMode);
}

JNIEXPORT void JNICALL Java_eltatro_audio_lame_Native_setOutputCbr(JNIEnv *env, jclass c, jlong lame,
        jint outputSampleRate, jint bitRate, jint quality, jint outputMode)
{
    lame_t gf = (lame_t) (intptr_t) lame;
    lame_set_out_samplerate(gf, outputSampleRate);
    lame_set_VBR(gf, vbr_off);
    lame_set_brate(gf, bitRate);
    lame_set_quality(gf, quality);
    lame_set_mode(gf, (MPEG_mode) outputMode);
}

JNIEXPORT jint JNICALL Java_eltatro_audio_lame_Native_initParams(JNIEnv *env, jclass c, jlong lame)
{
    return lame_init_params((lame_t) (intptr_t) lame) < 0 ? -1 : 0;
}

JNIEXPORT jint JNICALL Java_eltatro_audio_lame_Native_encode(JNIEnv *env, jclass c, jlong l,
        jbyteArray le, jbyteArray re, jint n, jbyteArray b)
{
    return encode(env, l, K_SHORT, le, re, n, b);
}

JNIEXPORT jint JNICALL Java_eltatro_audio_lame_Native_encodeInterleaved(JNIEnv *env, jclass c, jlong l,
        jbyteArray iv, jint n, jbyteArray b)
{
    return encode_interleaved(env, l, K_SHORT, iv, n, b);
}

JNIEXPORT jint JNICALL Java_eltatro_audio_lame_Native_encodeByte(JNIEnv *env, jclass c, jlong l,
        jbyteArray le, jbyteArray re, jint n, jbyteArray b)
{
    return encode(env, l, K_BYTE, le, re, n, b);
}

JNIEXPORT jint JNICALL Java_eltatro_audio_lame_Native_encodeInterleavedByte(JNIEnv *env, jclass c, jlong l,
        jbyteArray iv, jint n, jbyteArray b)
{
    return encode_interleaved(env, l, K_BYTE, iv, n, b);
}

JNIEXPORT jint JNICALL Java_eltatro_audio_lame_Native_encodeInt(JNIEnv *env, jclass c, jlong l,
        jbyteArray le, jbyteArray re, jint n, jbyteArray b)
{
    return encode(env, l, K_INT, le, re, n, b);
}

JNIEXPORT jint JNICALL Java_eltatro_audio_lame_Native_encodeInterleavedInt(JNIEnv *env, jclass c, jlong l,
        jbyteArray iv, jint n, jbyteArray b)
{
    return encode_interleaved(env, l, K_INT, iv, n, b);
}

JNIEXPORT jint JNICALL Java_eltatro_audio_lame_Native_encodeFloat(JNIEnv *env, jclass c, jlong l,
        jbyteArray le, jbyteArray re, jint n, jbyteArray b)
{
    return encode(env, l, K_FLOAT, le, re, n, b);
}

JNIEXPORT jint JNICALL Java_eltatro_audio_lame_Native_encodeInterleavedFloat(JNIEnv *env, jclass c, jlong l,
        jbyteArray iv, jint n, jbyteArray b)
{
    return encode_interleaved(env, l, K_FLOAT, iv, n, b);
}

JNIEXPORT jint JNICALL Java_eltatro_audio_lame_Native_encodeDouble(JNIEnv *env, jclass c, jlong l,
        jbyteArray le, jbyteArray re, jint n, jbyteArray b)
{
    return encode(env, l, K_DOUBLE, le, re, n, b);
}

JNIEXPORT jint JNICALL Java_eltatro_audio_lame_Native_encodeInterleavedDouble(JNIEnv *env, jclass c, jlong l,
        jbyteArray iv, jint n, jbyteArray b)
{
    return encode_interleaved(env, l, K_DOUBLE, iv, n, b);
}

JNIEXPORT jint JNICALL Java_eltatro_audio_lame_Native_flush(JNIEnv *env, jclass c, jlong l, jbyteArray b)
{
    jbyte *mp3 = (*env)->GetByteArrayElements(env, b, NULL);
    jint result = lame_encode_flush((lame_t) (intptr_t) l, (unsigned char *) mp3, (*env)->GetArrayLength(env, b));
    (*env)->ReleaseByteArrayElements(env, b, mp3, 0);
    return result;
}

JNIEXPORT void JNICALL Java_eltatro_audio_lame_Native_close(JNIEnv *env, jclass c, jlong please)
{
    lame_close((lame_t) (intptr_t) please);
}
