/*
 * Native side of com.zenrivo.catlockscreen.util.GaussBlur: a Gaussian blur of ARGB pixels, in place.
 * The kernel spans radius pixels on each side (sigma = radius / 3); edges repeat the border pixel.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

/* One pass along lines of len pixels; step is the distance between neighbours, lineStep between lines. */
static void blurPass(const jint *src, jint *dst, int lines, int len, int step, int lineStep,
                     const float *kernel, int radius) {
    for (int l = 0; l < lines; l++) {
        const jint *in = src + l * lineStep;
        jint *out = dst + l * lineStep;
        for (int i = 0; i < len; i++) {
            float a = 0, r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                int j = i + k;
                if (j < 0) j = 0;
                if (j >= len) j = len - 1;
                unsigned int p = (unsigned int) in[j * step];
                float w = kernel[k + radius];
                a += w * (p >> 24);
                r += w * ((p >> 16) & 0xff);
                g += w * ((p >> 8) & 0xff);
                b += w * (p & 0xff);
            }
            out[i * step] = (jint) (((unsigned int) (a + 0.5f) << 24) | ((unsigned int) (r + 0.5f) << 16)
                                    | ((unsigned int) (g + 0.5f) << 8) | (unsigned int) (b + 0.5f));
        }
    }
}

JNIEXPORT void JNICALL
Java_com_zenrivo_catlockscreen_util_GaussBlur_initCBlur2(JNIEnv *env, jobject thiz, jintArray pixels,
                                                        jint w, jint h, jint radius) {
    if (radius < 1 || w < 1 || h < 1) return;
    float *kernel = malloc(sizeof(float) * (2 * radius + 1));
    jint *tmp = malloc(sizeof(jint) * w * h);
    float sigma = radius / 3.0f, sum = 0;
    for (int k = -radius; k <= radius; k++) {
        kernel[k + radius] = expf(-(k * k) / (2 * sigma * sigma));
        sum += kernel[k + radius];
    }
    for (int k = 0; k <= 2 * radius; k++) kernel[k] /= sum;

    jint *data = (*env)->GetIntArrayElements(env, pixels, NULL);
    blurPass(data, tmp, h, w, 1, w, kernel, radius);
    blurPass(tmp, data, w, h, w, 1, kernel, radius);
    (*env)->ReleaseIntArrayElements(env, pixels, data, 0);
    free(tmp);
    free(kernel);
}
