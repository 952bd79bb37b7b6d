/*
 * Native side of br.com.renvivia.ggatlib.ggxmapi.jni.FFMpegVideoCodec (libFFMpegVideoCodec.so).
 *
 * Decodes H.264 Annex-B access units with libavcodec and scales the pictures with libswscale
 * into ARGB (bytes A,R,G,B, read by Java as big-endian ints of a TYPE_INT_ARGB raster).
 * Decoder state lives in slots 0..maxCodecs-1, one per quad, chosen by the instance field _uid.
 * Frames handed over by setRawFrameData wait in the slot's queue; each decodeFrame call decodes one.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <pthread.h>
#include <libavcodec/avcodec.h>
#include <libavutil/imgutils.h>
#include <libswscale/swscale.h>

#define CLASS_NAME "br/com/renvivia/ggatlib/ggxmapi/jni/FFMpegVideoCodec"
#define JNI_FN(name) Java_br_com_renvivia_ggatlib_ggxmapi_jni_FFMpegVideoCodec_##name

typedef struct Queued {
	AVPacket *pkt;
	struct Queued *next;
} Queued;

typedef struct {
	AVCodecContext *ctx;
	AVFrame *frame;
	struct SwsContext *sws;
	long maxBuffSize;
	Queued *head, *tail;
	uint8_t *out;          /* last scaled picture, outW * outH * 4 bytes */
	int outW, outH;
	int origW, origH;
	jobject owner;         /* weak reference to the Java instance that opened the slot */
} Slot;

static Slot *slots = NULL;
static int slotCount = 0;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* ---- logging through the Java callbacks ---- */

/* Calls the static callback method of the class when thiz is NULL, else the instance one. */
static void logMsg(JNIEnv *env, jobject thiz, const char *method, const char *fmt, ...) {
	char msg[512];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(msg, sizeof msg, fmt, ap);
	va_end(ap);
	jclass cls = thiz != NULL ? (*env)->GetObjectClass(env, thiz) : (*env)->FindClass(env, CLASS_NAME);
	if (cls == NULL) { (*env)->ExceptionClear(env); return; }
	jmethodID mid = thiz != NULL ? (*env)->GetMethodID(env, cls, method, "(Ljava/lang/String;)V")
			: (*env)->GetStaticMethodID(env, cls, method, "(Ljava/lang/String;)V");
	jstring text = (*env)->NewStringUTF(env, msg);
	if (mid != NULL && text != NULL) {
		if (thiz != NULL) (*env)->CallVoidMethod(env, thiz, mid, text);
		else (*env)->CallStaticVoidMethod(env, cls, mid, text);
	}
	if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
	(*env)->DeleteLocalRef(env, text);
	(*env)->DeleteLocalRef(env, cls);
}

/* ---- slots ---- */

static void clearQueue(Slot *s) {
	while (s->head != NULL) {
		Queued *q = s->head;
		s->head = q->next;
		av_packet_free(&q->pkt);
		free(q);
	}
	s->tail = NULL;
}

static void closeSlot(JNIEnv *env, Slot *s) {
	clearQueue(s);
	avcodec_free_context(&s->ctx);
	av_frame_free(&s->frame);
	sws_freeContext(s->sws);
	av_free(s->out);
	if (s->owner != NULL) (*env)->DeleteWeakGlobalRef(env, s->owner);
	memset(s, 0, sizeof *s);
}

static void closeSlots(JNIEnv *env) {
	for (int i = 0; i < slotCount; i++) closeSlot(env, &slots[i]);
}

static int slotIndex(JNIEnv *env, jobject thiz) {
	jclass cls = (*env)->GetObjectClass(env, thiz);
	jfieldID fid = (*env)->GetFieldID(env, cls, "_uid", "I");
	(*env)->DeleteLocalRef(env, cls);
	return (*env)->GetIntField(env, thiz, fid);
}

/* The open slot of this instance, or NULL. */
static Slot *slotOf(JNIEnv *env, jobject thiz) {
	int uid = slotIndex(env, thiz);
	if (uid < 0 || uid >= slotCount || slots[uid].ctx == NULL) return NULL;
	return &slots[uid];
}

/* ---- static methods ---- */

JNIEXPORT jint JNICALL JNI_FN(registerAll)(JNIEnv *env, jclass cls, jint maxCodecs) {
	pthread_mutex_lock(&lock);
	closeSlots(env);
	free(slots);
	slots = NULL;
	slotCount = 0;
	int ok = 0;
	if (maxCodecs > 0 && avcodec_find_decoder(AV_CODEC_ID_H264) != NULL) {
		slots = calloc((size_t) maxCodecs, sizeof(Slot));
		if (slots != NULL) { slotCount = maxCodecs; ok = 1; }
	}
	pthread_mutex_unlock(&lock);
	logMsg(env, NULL, ok ? "jniDebug" : "jniError", "registerAll(%d): %s (libavcodec %s)", maxCodecs,
			ok ? "slots allocated" : "failed", av_version_info());
	return ok;
}

JNIEXPORT jint JNICALL JNI_FN(disposeAll)(JNIEnv *env, jclass cls) {
	/* The slots stay registered (Java registers once): a later init opens a decoder again. */
	pthread_mutex_lock(&lock);
	closeSlots(env);
	pthread_mutex_unlock(&lock);
	logMsg(env, NULL, "jniDebug", "disposeAll: all decoders freed");
	return 1;
}

/* ---- instance methods ---- */

JNIEXPORT void JNICALL JNI_FN(debugInit)(JNIEnv *env, jobject thiz, jstring msg) {
	const char *text = (*env)->GetStringUTFChars(env, msg, NULL);
	if (text == NULL) return;
	int uid = slotIndex(env, thiz);
	logMsg(env, thiz, "jniLogDebug", "[UID %d] %s", uid, text);
	(*env)->ReleaseStringUTFChars(env, msg, text);
}

JNIEXPORT jboolean JNICALL JNI_FN(init)(JNIEnv *env, jobject thiz, jstring codecName, jlong maxBuffSize) {
	int uid = slotIndex(env, thiz);
	const char *name = (*env)->GetStringUTFChars(env, codecName, NULL);
	if (name == NULL) return JNI_FALSE;
	const AVCodec *codec = avcodec_find_decoder_by_name(name);
	jboolean ok = JNI_FALSE;

	pthread_mutex_lock(&lock);
	if (uid < 0 || uid >= slotCount) {
		pthread_mutex_unlock(&lock);
		logMsg(env, thiz, "jniLogError", "init: UID %d is outside the %d registered codecs", uid, slotCount);
	} else if (codec == NULL) {
		pthread_mutex_unlock(&lock);
		logMsg(env, thiz, "jniLogError", "init: no decoder named \"%s\"", name);
	} else {
		Slot *s = &slots[uid];
		closeSlot(env, s);
		s->ctx = avcodec_alloc_context3(codec);
		s->frame = av_frame_alloc();
		if (s->ctx != NULL && s->frame != NULL) {
			s->ctx->flags |= AV_CODEC_FLAG_LOW_DELAY;
			if (avcodec_open2(s->ctx, codec, NULL) == 0) {
				s->maxBuffSize = maxBuffSize;
				s->owner = (*env)->NewWeakGlobalRef(env, thiz);
				ok = JNI_TRUE;
			}
		}
		if (!ok) closeSlot(env, s);
		pthread_mutex_unlock(&lock);
		logMsg(env, thiz, ok ? "jniLogDebug" : "jniLogError", "init: decoder \"%s\" for UID %d %s", name, uid,
				ok ? "opened" : "could not be opened");
	}
	(*env)->ReleaseStringUTFChars(env, codecName, name);
	return ok;
}

JNIEXPORT void JNICALL JNI_FN(freeResources)(JNIEnv *env, jobject thiz) {
	pthread_mutex_lock(&lock);
	Slot *s = slotOf(env, thiz);
	/* A later instance may have reopened the slot; only its owner closes it. */
	if (s != NULL && (*env)->IsSameObject(env, s->owner, thiz)) closeSlot(env, s);
	pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean JNICALL JNI_FN(setRawFrameData)(JNIEnv *env, jobject thiz, jintArray frameData, jint frameLength) {
	jsize available = (*env)->GetArrayLength(env, frameData);
	pthread_mutex_lock(&lock);
	Slot *s = slotOf(env, thiz);
	if (s == NULL || frameLength <= 0 || frameLength > available || frameLength > s->maxBuffSize) {
		pthread_mutex_unlock(&lock);
		logMsg(env, thiz, "jniLogError", "setRawFrameData: frame of %d bytes refused", frameLength);
		return JNI_FALSE;
	}
	Queued *q = calloc(1, sizeof *q);
	jint *values = NULL;
	if (q != NULL) q->pkt = av_packet_alloc();
	if (q != NULL && q->pkt != NULL && av_new_packet(q->pkt, frameLength) == 0)
		values = (*env)->GetPrimitiveArrayCritical(env, frameData, NULL);
	if (values == NULL) {
		if (q != NULL) av_packet_free(&q->pkt);
		free(q);
		pthread_mutex_unlock(&lock);
		return JNI_FALSE;
	}
	for (jint i = 0; i < frameLength; i++) q->pkt->data[i] = (uint8_t) values[i];
	(*env)->ReleasePrimitiveArrayCritical(env, frameData, values, JNI_ABORT);
	if (s->tail != NULL) s->tail->next = q; else s->head = q;
	s->tail = q;
	pthread_mutex_unlock(&lock);
	return JNI_TRUE;
}

static int scaleFlags(int quality) {
	switch (quality) {
	case 0:  return SWS_FAST_BILINEAR;
	case 2:  return SWS_BICUBIC;
	default: return SWS_BILINEAR;
	}
}

/* Scales the decoded picture to outW x outH ARGB; 0 on success. */
static int scalePicture(Slot *s, int outW, int outH, int quality) {
	AVFrame *f = s->frame;
	if (outW <= 0 || outH <= 0) { outW = f->width; outH = f->height; }
	s->sws = sws_getCachedContext(s->sws, f->width, f->height, f->format, outW, outH, AV_PIX_FMT_ARGB,
			scaleFlags(quality), NULL, NULL, NULL);
	if (s->sws == NULL) return -1;
	if (s->out == NULL || outW != s->outW || outH != s->outH) {
		av_free(s->out);
		s->out = av_malloc((size_t) outW * outH * 4);
		if (s->out == NULL) { s->outW = s->outH = 0; return -1; }
		s->outW = outW;
		s->outH = outH;
	}
	uint8_t *dst[4] = { s->out, NULL, NULL, NULL };
	int dstStride[4] = { outW * 4, 0, 0, 0 };
	sws_scale(s->sws, (const uint8_t * const *) f->data, f->linesize, 0, f->height, dst, dstStride);
	s->origW = f->width;
	s->origH = f->height;
	return 0;
}

/* Decodes the oldest queued frame. Returns its size in bytes when a picture came out, else <= 0. */
JNIEXPORT jint JNICALL JNI_FN(decodeFrame)(JNIEnv *env, jobject thiz, jint outW, jint outH, jint quality) {
	char err[256] = "";
	int result = 0;
	pthread_mutex_lock(&lock);
	Slot *s = slotOf(env, thiz);
	if (s == NULL || s->head == NULL) {
		pthread_mutex_unlock(&lock);
		return s == NULL ? -1 : 0;
	}
	Queued *q = s->head;
	s->head = q->next;
	if (s->head == NULL) s->tail = NULL;
	int size = q->pkt->size;
	int rc = avcodec_send_packet(s->ctx, q->pkt);
	av_packet_free(&q->pkt);
	free(q);
	if (rc < 0) {
		av_strerror(rc, err, sizeof err);
		result = -1;
	} else {
		int got = 0;
		while ((rc = avcodec_receive_frame(s->ctx, s->frame)) == 0) {
			if (scalePicture(s, outW, outH, quality) == 0) got = 1;
			else { snprintf(err, sizeof err, "scaling failed"); result = -1; }
			av_frame_unref(s->frame);
		}
		if (got) result = size;
	}
	pthread_mutex_unlock(&lock);
	if (result < 0) logMsg(env, thiz, "jniLogError", "decodeFrame: %s", err);
	return result;
}

JNIEXPORT jobject JNICALL JNI_FN(getDecodedFrameBuffer)(JNIEnv *env, jobject thiz) {
	pthread_mutex_lock(&lock);
	Slot *s = slotOf(env, thiz);
	jobject buf = NULL;
	if (s != NULL && s->out != NULL)
		buf = (*env)->NewDirectByteBuffer(env, s->out, (jlong) s->outW * s->outH * 4);
	pthread_mutex_unlock(&lock);
	return buf;
}

static jint sizeField(JNIEnv *env, jobject thiz, int which) {
	pthread_mutex_lock(&lock);
	Slot *s = slotOf(env, thiz);
	jint v = 0;
	if (s != NULL) {
		switch (which) {
		case 0: v = s->outW; break;
		case 1: v = s->outH; break;
		case 2: v = s->origW; break;
		default: v = s->origH; break;
		}
	}
	pthread_mutex_unlock(&lock);
	return v;
}

JNIEXPORT jint JNICALL JNI_FN(getPictureWidth)(JNIEnv *env, jobject thiz) { return sizeField(env, thiz, 0); }
JNIEXPORT jint JNICALL JNI_FN(getPictureHeight)(JNIEnv *env, jobject thiz) { return sizeField(env, thiz, 1); }
JNIEXPORT jint JNICALL JNI_FN(getOriginalPictureWidth)(JNIEnv *env, jobject thiz) { return sizeField(env, thiz, 2); }
JNIEXPORT jint JNICALL JNI_FN(getOriginalPictureHeight)(JNIEnv *env, jobject thiz) { return sizeField(env, thiz, 3); }
