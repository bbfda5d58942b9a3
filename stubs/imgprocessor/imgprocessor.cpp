// Stand-in for libimgprocessor, the maker's prebuilt image library, which cannot be had: the JNI
// functions that CvPhotoAnalyzer, OcrController and TestActivity call, written on OpenCV. Pixels
// go through Bitmap's own Java methods (getPixels, createBitmap, setPixels), so it runs wherever
// android.graphics.Bitmap does, on a phone or in Robolectric.
#include <jni.h>

#include <opencv2/imgcodecs.hpp>
#include <opencv2/imgproc.hpp>
#include <opencv2/photo.hpp>

#include <algorithm>
#include <string>
#include <vector>

namespace {

const int kMaxDimension = 1200;  // MAX_DIMENSION in base/utils/Constant.kt

// Thrown when a Java call has left an exception pending; it is rethrown in the JVM as it is.
struct JavaError {};

void check(JNIEnv* env) {
    if (env->ExceptionCheck()) throw JavaError();
}

// A Bitmap's ARGB ints laid out in memory are the bytes B, G, R, A: a CV_8UC4 (BGRA) Mat.
cv::Mat toMat(JNIEnv* env, jobject bitmap) {
    jclass cls = env->GetObjectClass(bitmap);
    jint w = env->CallIntMethod(bitmap, env->GetMethodID(cls, "getWidth", "()I"));
    jint h = env->CallIntMethod(bitmap, env->GetMethodID(cls, "getHeight", "()I"));
    cv::Mat mat(h, w, CV_8UC4);
    jintArray pixels = env->NewIntArray(w * h);
    env->CallVoidMethod(bitmap, env->GetMethodID(cls, "getPixels", "([IIIIIII)V"),
                        pixels, 0, w, 0, 0, w, h);
    check(env);
    env->GetIntArrayRegion(pixels, 0, w * h, reinterpret_cast<jint*>(mat.data));
    env->DeleteLocalRef(pixels);
    return mat;
}

jobject toBitmap(JNIEnv* env, const cv::Mat& bgra) {
    jclass cls = env->FindClass("android/graphics/Bitmap");
    jclass configCls = env->FindClass("android/graphics/Bitmap$Config");
    jobject argb = env->GetStaticObjectField(
        configCls, env->GetStaticFieldID(configCls, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
    jobject bitmap = env->CallStaticObjectMethod(
        cls, env->GetStaticMethodID(cls, "createBitmap", "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"),
        bgra.cols, bgra.rows, argb);
    check(env);
    cv::Mat data = bgra.isContinuous() ? bgra : bgra.clone();
    jint n = data.cols * data.rows;
    jintArray pixels = env->NewIntArray(n);
    env->SetIntArrayRegion(pixels, 0, n, reinterpret_cast<const jint*>(data.data));
    env->CallVoidMethod(bitmap, env->GetMethodID(cls, "setPixels", "([IIIIIII)V"),
                        pixels, 0, data.cols, 0, 0, data.cols, data.rows);
    env->DeleteLocalRef(pixels);
    return bitmap;
}

// Text regions: edges (morphological gradient), Otsu threshold, letters closed into lines,
// the bounding boxes of what is left, without specks.
std::vector<cv::Rect> textRegions(const cv::Mat& bgra) {
    cv::Mat gray, edges;
    cv::cvtColor(bgra, gray, cv::COLOR_BGRA2GRAY);
    cv::morphologyEx(gray, edges, cv::MORPH_GRADIENT, cv::getStructuringElement(cv::MORPH_ELLIPSE, {3, 3}));
    cv::threshold(edges, edges, 0, 255, cv::THRESH_BINARY | cv::THRESH_OTSU);
    cv::Size joint(std::max(9, bgra.cols / 40), 3);
    cv::morphologyEx(edges, edges, cv::MORPH_CLOSE, cv::getStructuringElement(cv::MORPH_RECT, joint));
    std::vector<std::vector<cv::Point>> contours;
    cv::findContours(edges, contours, cv::RETR_EXTERNAL, cv::CHAIN_APPROX_SIMPLE);
    std::vector<cv::Rect> rects;
    for (const auto& contour : contours) {
        cv::Rect r = cv::boundingRect(contour);
        if (r.width >= 8 && r.height >= 6) rects.push_back(r);
    }
    std::sort(rects.begin(), rects.end(), [](const cv::Rect& a, const cv::Rect& b) {
        return a.y != b.y ? a.y < b.y : a.x < b.x;
    });
    return rects;
}

// Fills the masked pixels from their surroundings; the result is opaque.
cv::Mat inpaint(const cv::Mat& bgra, const cv::Mat& mask) {
    cv::Mat bgr, grown, out;
    cv::cvtColor(bgra, bgr, cv::COLOR_BGRA2BGR);
    cv::dilate(mask, grown, cv::Mat(), {-1, -1}, 2);  // also covers the strokes' soft edges
    cv::inpaint(bgr, grown, bgr, 3, cv::INPAINT_TELEA);
    cv::cvtColor(bgr, out, cv::COLOR_BGR2BGRA);
    return out;
}

std::string base64(const std::vector<uchar>& bytes) {
    static const char digits[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    std::string out;
    for (size_t i = 0; i < bytes.size(); i += 3) {
        unsigned v = bytes[i] << 16;
        if (i + 1 < bytes.size()) v |= bytes[i + 1] << 8;
        if (i + 2 < bytes.size()) v |= bytes[i + 2];
        out += digits[v >> 18 & 63];
        out += digits[v >> 12 & 63];
        out += i + 1 < bytes.size() ? digits[v >> 6 & 63] : '=';
        out += i + 2 < bytes.size() ? digits[v & 63] : '=';
    }
    return out;
}

jint field(JNIEnv* env, jobject obj, const char* name) {
    return env->GetIntField(obj, env->GetFieldID(env->GetObjectClass(obj), name, "I"));
}

// A C++ exception must not cross into the JVM: OpenCV's errors become RuntimeExceptions.
template <typename F>
auto guarded(JNIEnv* env, F body) -> decltype(body()) {
    try {
        return body();
    } catch (const JavaError&) {
        return {};
    } catch (const std::exception& e) {
        env->ThrowNew(env->FindClass("java/lang/RuntimeException"), e.what());
        return {};
    }
}

}  // namespace

extern "C" {

JNIEXPORT jobject JNICALL
Java_com_cylerex_translate_ocr_CvPhotoAnalyzer_nativeCreate(JNIEnv* env, jclass cls, jobject bitmap) {
    return guarded(env, [&]() -> jobject {
        auto* picture = new cv::Mat(toMat(env, bitmap));
        return env->NewObject(cls, env->GetMethodID(cls, "<init>", "(J)V"), reinterpret_cast<jlong>(picture));
    });
}

JNIEXPORT void JNICALL
Java_com_cylerex_translate_ocr_CvPhotoAnalyzer_nativeRecycle(JNIEnv*, jclass, jlong ptr) {
    delete reinterpret_cast<cv::Mat*>(ptr);
}

// The roi of the picture with the text lines (polygons relative to the roi) inpainted away.
// The block outline is not needed: the lines lie inside it. A one-line block's line fills the
// whole roi, so the inpainting works on the roi grown by a margin, whose pixels it fills from.
JNIEXPORT jobject JNICALL
Java_com_cylerex_translate_ocr_CvPhotoAnalyzer_nativeGenBitmap(JNIEnv* env, jclass, jlong ptr, jobject roi,
                                                              jobjectArray, jobjectArray linePoints) {
    return guarded(env, [&]() -> jobject {
        const cv::Mat& picture = *reinterpret_cast<cv::Mat*>(ptr);
        const cv::Rect bounds(0, 0, picture.cols, picture.rows);
        cv::Rect area(cv::Point(field(env, roi, "left"), field(env, roi, "top")),
                      cv::Point(field(env, roi, "right"), field(env, roi, "bottom")));
        area &= bounds;
        const int margin = 8;
        cv::Rect grown = cv::Rect(area.x - margin, area.y - margin, area.width + 2 * margin,
                                  area.height + 2 * margin) & bounds;
        cv::Point offset = area.tl() - grown.tl();
        cv::Mat part = picture(grown);
        cv::Mat mask = cv::Mat::zeros(part.size(), CV_8UC1);
        std::vector<std::vector<cv::Point>> lines;
        for (jsize i = 0, n = env->GetArrayLength(linePoints); i < n; ++i) {
            auto line = static_cast<jobjectArray>(env->GetObjectArrayElement(linePoints, i));
            std::vector<cv::Point> polygon;
            for (jsize j = 0, m = env->GetArrayLength(line); j < m; ++j) {
                jobject p = env->GetObjectArrayElement(line, j);
                polygon.push_back(cv::Point(field(env, p, "x"), field(env, p, "y")) + offset);
                env->DeleteLocalRef(p);
            }
            env->DeleteLocalRef(line);
            lines.push_back(polygon);
        }
        cv::fillPoly(mask, lines, cv::Scalar(255));
        return toBitmap(env, inpaint(part, mask)(cv::Rect(offset, area.size())));
    });
}

JNIEXPORT jobject JNICALL
Java_com_cylerex_translate_ocr_CvPhotoAnalyzer_nativeCompressBitmap(JNIEnv* env, jclass, jobject bitmap) {
    return guarded(env, [&]() -> jobject {
        cv::Mat picture = toMat(env, bitmap);
        int longer = std::max(picture.cols, picture.rows);
        if (longer > kMaxDimension) {
            double scale = double(kMaxDimension) / longer;
            cv::Size size(std::max(1, int(picture.cols * scale)), std::max(1, int(picture.rows * scale)));
            cv::resize(picture, picture, size, 0, 0, cv::INTER_AREA);
        }
        return toBitmap(env, picture);
    });
}

JNIEXPORT jstring JNICALL
Java_com_cylerex_translate_ocr_CvPhotoAnalyzer_getBase64Native(JNIEnv* env, jclass, jobject bitmap) {
    return guarded(env, [&]() -> jstring {
        cv::Mat bgr;
        cv::cvtColor(toMat(env, bitmap), bgr, cv::COLOR_BGRA2BGR);
        std::vector<uchar> jpeg;
        cv::imencode(".jpg", bgr, jpeg);
        return env->NewStringUTF(base64(jpeg).c_str());
    });
}

JNIEXPORT jobjectArray JNICALL
Java_com_cylerex_translate_ocr_OcrController_nativeGetBoxRects(JNIEnv* env, jobject, jobject bitmap) {
    return guarded(env, [&]() -> jobjectArray {
        std::vector<cv::Rect> rects = textRegions(toMat(env, bitmap));
        jclass rectCls = env->FindClass("android/graphics/Rect");
        jmethodID init = env->GetMethodID(rectCls, "<init>", "(IIII)V");
        jobjectArray out = env->NewObjectArray(jsize(rects.size()), rectCls, nullptr);
        for (size_t i = 0; i < rects.size(); ++i) {
            const cv::Rect& r = rects[i];
            jobject rect = env->NewObject(rectCls, init, r.x, r.y, r.x + r.width, r.y + r.height);
            env->SetObjectArrayElement(out, jsize(i), rect);
            env->DeleteLocalRef(rect);
        }
        return out;
    });
}

// The picture with its text regions inpainted away.
JNIEXPORT jobject JNICALL
Java_com_cylerex_translate_test_TestActivity_dealPicture(JNIEnv* env, jobject, jobject bitmap) {
    return guarded(env, [&]() -> jobject {
        cv::Mat picture = toMat(env, bitmap);
        cv::Mat mask = cv::Mat::zeros(picture.size(), CV_8UC1);
        for (const cv::Rect& r : textRegions(picture)) cv::rectangle(mask, r, cv::Scalar(255), cv::FILLED);
        return toBitmap(env, inpaint(picture, mask));
    });
}

}  // extern "C"
