/*
 * Stand-in for the JNI library "pdfium-jni" (libpdfium-jni.so) that
 * eltatro.android.pdf.pdfium.Native loads: plain glue over Debian's poppler-glib (with cairo for
 * drawing), which reads and renders the PDF. A document handle points to a struct doc, a page
 * handle to a PopplerPage, a bookmark handle to a struct mark (the outline is read once at open).
 * Sizes and text boxes are in PDF points with the origin at the page's top left.
 */
#include <jni.h>
#include <poppler.h>
#include <cairo.h>
#include <errno.h>
#include <stdint.h>
#include <string.h>
#include <unistd.h>

struct mark {
    char *title;
    int page;
    struct mark *child, *next;
};

struct doc {
    PopplerDocument *pdf;
    struct mark *outline;
};

#define PTR(type, handle) ((type *) (intptr_t) (handle))

static void throw_new(JNIEnv *env, const char *cls, const char *message)
{
    jclass c = (*env)->FindClass(env, cls);
    if (c != NULL)
        (*env)->ThrowNew(env, c, message);
}

/* zero-based page of an outline item's action, -1 when it goes to no page */
static int action_page(PopplerDocument *pdf, PopplerAction *action)
{
    if (action == NULL || action->type != POPPLER_ACTION_GOTO_DEST || action->goto_dest.dest == NULL)
        return -1;
    PopplerDest *dest = action->goto_dest.dest;
    if (dest->type != POPPLER_DEST_NAMED)
        return dest->page_num - 1;
    PopplerDest *named = poppler_document_find_dest(pdf, dest->named_dest);
    int page = named != NULL ? named->page_num - 1 : -1;
    if (named != NULL)
        poppler_dest_free(named);
    return page;
}

static struct mark *read_outline(PopplerDocument *pdf, PopplerIndexIter *iter)
{
    struct mark *first = NULL, **tail = &first;
    if (iter == NULL)
        return NULL;
    do {
        PopplerAction *action = poppler_index_iter_get_action(iter);
        struct mark *m = g_new0(struct mark, 1);
        m->title = g_strdup(action != NULL && action->any.title != NULL ? action->any.title : "");
        m->page = action_page(pdf, action);
        if (action != NULL)
            poppler_action_free(action);
        PopplerIndexIter *child = poppler_index_iter_get_child(iter);
        m->child = read_outline(pdf, child);
        if (child != NULL)
            poppler_index_iter_free(child);
        *tail = m;
        tail = &m->next;
    } while (poppler_index_iter_next(iter));
    return first;
}

static void free_outline(struct mark *m)
{
    while (m != NULL) {
        struct mark *next = m->next;
        free_outline(m->child);
        g_free(m->title);
        g_free(m);
        m = next;
    }
}

/* poppler owns and closes the descriptor it gets; the caller keeps its own */
static PopplerDocument *open_fd(int fd, const char *password, GError **error)
{
    int own = dup(fd);
    if (own < 0) {
        g_set_error_literal(error, G_FILE_ERROR, g_file_error_from_errno(errno), g_strerror(errno));
        return NULL;
    }
    return poppler_document_new_from_fd(own, password, error);
}

/* Throws IOException on failure, with the message PdfLoader matches for a wrong or missing password. */
JNIEXPORT jlong JNICALL Java_eltatro_android_pdf_pdfium_Native_openDocument(JNIEnv *env, jclass c,
        jint fd, jstring password)
{
    const char *pw = password != NULL ? (*env)->GetStringUTFChars(env, password, NULL) : NULL;
    GError *error = NULL;
    PopplerDocument *pdf = open_fd(fd, pw, &error);
    if (pdf == NULL && pw != NULL && !g_error_matches(error, POPPLER_ERROR, POPPLER_ERROR_ENCRYPTED)) {
        /* poppler retries a wrong password on the descriptor it has just closed and then reports
         * the file as damaged: without a password an encrypted file tells itself apart */
        GError *plain = NULL;
        PopplerDocument *unlocked = open_fd(fd, NULL, &plain);
        if (unlocked != NULL)
            g_object_unref(unlocked);
        if (g_error_matches(plain, POPPLER_ERROR, POPPLER_ERROR_ENCRYPTED)) {
            g_clear_error(&error);
            error = plain;
        } else if (plain != NULL) {
            g_error_free(plain);
        }
    }
    if (pw != NULL)
        (*env)->ReleaseStringUTFChars(env, password, pw);
    if (pdf == NULL) {
        if (g_error_matches(error, POPPLER_ERROR, POPPLER_ERROR_ENCRYPTED)) {
            throw_new(env, "java/io/IOException", "Password required or incorrect password.");
        } else {
            char *message = g_strdup_printf("cannot create document: %s",
                                            error != NULL ? error->message : "cannot read the file");
            throw_new(env, "java/io/IOException", message);
            g_free(message);
        }
        if (error != NULL)
            g_error_free(error);
        return 0;
    }
    struct doc *d = g_new0(struct doc, 1);
    d->pdf = pdf;
    PopplerIndexIter *iter = poppler_index_iter_new(pdf);
    d->outline = read_outline(pdf, iter);
    if (iter != NULL)
        poppler_index_iter_free(iter);
    return (jlong) (intptr_t) d;
}

JNIEXPORT void JNICALL Java_eltatro_android_pdf_pdfium_Native_closeDocument(JNIEnv *env, jclass c, jlong handle)
{
    struct doc *d = PTR(struct doc, handle);
    free_outline(d->outline);
    g_object_unref(d->pdf);
    g_free(d);
}

JNIEXPORT jint JNICALL Java_eltatro_android_pdf_pdfium_Native_getPageCount(JNIEnv *env, jclass c, jlong handle)
{
    return poppler_document_get_n_pages(PTR(struct doc, handle)->pdf);
}

/* the document information entry named by tag, or "" when it has none */
JNIEXPORT jstring JNICALL Java_eltatro_android_pdf_pdfium_Native_getMetaText(JNIEnv *env, jclass c,
        jlong handle, jstring tag)
{
    PopplerDocument *pdf = PTR(struct doc, handle)->pdf;
    const char *name = (*env)->GetStringUTFChars(env, tag, NULL);
    char *value = NULL;
    if (strcmp(name, "Title") == 0)
        value = poppler_document_get_title(pdf);
    else if (strcmp(name, "Author") == 0)
        value = poppler_document_get_author(pdf);
    else if (strcmp(name, "Subject") == 0)
        value = poppler_document_get_subject(pdf);
    else if (strcmp(name, "Keywords") == 0)
        value = poppler_document_get_keywords(pdf);
    else if (strcmp(name, "Creator") == 0)
        value = poppler_document_get_creator(pdf);
    else if (strcmp(name, "Producer") == 0)
        value = poppler_document_get_producer(pdf);
    (*env)->ReleaseStringUTFChars(env, tag, name);
    jstring result = (*env)->NewStringUTF(env, value != NULL ? value : "");
    g_free(value);
    return result;
}

JNIEXPORT jlong JNICALL Java_eltatro_android_pdf_pdfium_Native_getFirstChildBookmark(JNIEnv *env, jclass c,
        jlong handle, jlong bookmarkPtr)
{
    return (jlong) (intptr_t) (bookmarkPtr == 0 ? PTR(struct doc, handle)->outline
                                                : PTR(struct mark, bookmarkPtr)->child);
}

JNIEXPORT jlong JNICALL Java_eltatro_android_pdf_pdfium_Native_getSiblingBookmark(JNIEnv *env, jclass c,
        jlong handle, jlong bookmarkPtr)
{
    return (jlong) (intptr_t) PTR(struct mark, bookmarkPtr)->next;
}

JNIEXPORT jstring JNICALL Java_eltatro_android_pdf_pdfium_Native_getBookmarkTitle(JNIEnv *env, jclass c,
        jlong bookmarkPtr)
{
    return (*env)->NewStringUTF(env, PTR(struct mark, bookmarkPtr)->title);
}

JNIEXPORT jint JNICALL Java_eltatro_android_pdf_pdfium_Native_getBookmarkPageIndex(JNIEnv *env, jclass c,
        jlong handle, jlong bookmarkPtr)
{
    return PTR(struct mark, bookmarkPtr)->page;
}

JNIEXPORT jlong JNICALL Java_eltatro_android_pdf_pdfium_Native_loadPage(JNIEnv *env, jclass c,
        jlong handle, jint pageIndex)
{
    PopplerPage *page = poppler_document_get_page(PTR(struct doc, handle)->pdf, pageIndex);
    if (page == NULL)
        throw_new(env, "java/lang/IllegalArgumentException", "cannot load page");
    return (jlong) (intptr_t) page;
}

JNIEXPORT jint JNICALL Java_eltatro_android_pdf_pdfium_Native_pageGetWidth(JNIEnv *env, jclass c, jlong handle)
{
    double width, height;
    poppler_page_get_size(PTR(PopplerPage, handle), &width, &height);
    return (jint) width;
}

JNIEXPORT jint JNICALL Java_eltatro_android_pdf_pdfium_Native_pageGetHeight(JNIEnv *env, jclass c, jlong handle)
{
    double width, height;
    poppler_page_get_size(PTR(PopplerPage, handle), &width, &height);
    return (jint) height;
}

/*
 * Draws the page over what the bitmap holds inside the destination rectangle, placed by the
 * row-major 3x3 affine matrix (page points to bitmap pixels). The pixels go through the Bitmap's
 * own getPixels/setPixels. The one caller passes flags 1 (annotations), which poppler_page_render
 * draws.
 */
JNIEXPORT void JNICALL Java_eltatro_android_pdf_pdfium_Native_pageRenderWithMatrix(JNIEnv *env, jclass c,
        jlong pageHandle, jobject bitmap, jint left, jint top, jint right, jint bottom,
        jfloatArray matrix, jint flags)
{
    int w = right - left, h = bottom - top;
    if (w <= 0 || h <= 0)
        return;
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID getPixels = (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V");
    jmethodID setPixels = (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V");
    jintArray pixels = (*env)->NewIntArray(env, w * h);
    if (getPixels == NULL || setPixels == NULL || pixels == NULL)
        return;
    (*env)->CallVoidMethod(env, bitmap, getPixels, pixels, 0, w, left, top, w, h);
    if ((*env)->ExceptionCheck(env))
        return;

    jfloat v[9];
    (*env)->GetFloatArrayRegion(env, matrix, 0, 9, v);
    uint32_t *argb = (uint32_t *) (*env)->GetIntArrayElements(env, pixels, NULL);
    /* Android colours are unpremultiplied ARGB ints; cairo's ARGB32 is the same word, premultiplied */
    for (int i = 0; i < w * h; i++) {
        uint32_t p = argb[i], a = p >> 24;
        argb[i] = a << 24 | ((p >> 16 & 255) * a / 255) << 16 | ((p >> 8 & 255) * a / 255) << 8 | (p & 255) * a / 255;
    }
    cairo_surface_t *surface = cairo_image_surface_create_for_data((unsigned char *) argb, CAIRO_FORMAT_ARGB32, w, h, w * 4);
    cairo_t *cr = cairo_create(surface);
    cairo_matrix_t m;
    cairo_matrix_init(&m, v[0], v[3], v[1], v[4], v[2], v[5]);
    cairo_translate(cr, -left, -top);
    cairo_transform(cr, &m);
    poppler_page_render(PTR(PopplerPage, pageHandle), cr);
    cairo_destroy(cr);
    cairo_surface_flush(surface);
    cairo_surface_destroy(surface);
    for (int i = 0; i < w * h; i++) {
        uint32_t p = argb[i], a = p >> 24;
        if (a != 0 && a != 255)
            argb[i] = a << 24 | ((p >> 16 & 255) * 255 / a) << 16 | ((p >> 8 & 255) * 255 / a) << 8 | (p & 255) * 255 / a;
    }
    (*env)->ReleaseIntArrayElements(env, pixels, (jint *) argb, 0);
    (*env)->CallVoidMethod(env, bitmap, setPixels, pixels, 0, w, left, top, w, h);
}

static void put_le32(uint8_t *p, uint32_t v)
{
    p[0] = v;
    p[1] = v >> 8;
    p[2] = v >> 16;
    p[3] = v >> 24;
}

static void put_float(uint8_t *p, float f)
{
    uint32_t v;
    memcpy(&v, &f, 4);
    put_le32(p, v);
}

/* one 20-byte little-endian record per char: left, top, right, bottom (floats), code point (int) */
JNIEXPORT jbyteArray JNICALL Java_eltatro_android_pdf_pdfium_Native_pageGetTextWithRect(JNIEnv *env, jclass c,
        jlong handle)
{
    PopplerPage *page = PTR(PopplerPage, handle);
    PopplerRectangle *rects = NULL;
    guint n = 0;
    char *text = poppler_page_get_text(page);
    if (text == NULL || !poppler_page_get_text_layout(page, &rects, &n) || n == 0) {
        g_free(text);
        g_free(rects);
        return NULL;
    }
    guint count = MIN(n, (guint) g_utf8_strlen(text, -1));
    uint8_t *records = g_malloc(count * 20 + 1);
    const char *p = text;
    for (guint i = 0; i < count; i++, p = g_utf8_next_char(p)) {
        uint8_t *r = records + i * 20;
        put_float(r, rects[i].x1);
        put_float(r + 4, rects[i].y1);
        put_float(r + 8, rects[i].x2);
        put_float(r + 12, rects[i].y2);
        put_le32(r + 16, g_utf8_get_char(p));
    }
    jbyteArray result = (*env)->NewByteArray(env, count * 20);
    if (result != NULL)
        (*env)->SetByteArrayRegion(env, result, 0, count * 20, (jbyte *) records);
    g_free(records);
    g_free(rects);
    g_free(text);
    return result;
}

JNIEXPORT void JNICALL Java_eltatro_android_pdf_pdfium_Native_closePage(JNIEnv *env, jclass c, jlong pageHandle)
{
    g_object_unref(PTR(PopplerPage, pageHandle));
}
