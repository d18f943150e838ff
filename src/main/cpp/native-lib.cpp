// native-lib: vibration-test calculations behind com.dalmenex.lgsc.JniCalls.
// Everything is in SI (Hz, s, m, m/s, m/s^2, PSD in (SI)^2/Hz, slopes in dB/oct) unless noted.
#include <jni.h>

#include <algorithm>
#include <cmath>
#include <complex>
#include <cstdarg>
#include <mutex>
#include <vector>

namespace {

using Vec = std::vector<double>;

constexpr double PI = 3.14159265358979323846;
constexpr int SPEC_POINTS = 1024;  // points of the returned spectra

double omega(double f) { return 2.0 * PI * f; }

Vec logSpace(double f0, double f1, int n) {
    Vec x(n);
    for (int i = 0; i < n; ++i) x[i] = f0 * std::pow(f1 / f0, double(i) / (n - 1));
    x[n - 1] = f1;
    return x;
}

// ---- JNI helpers ----------------------------------------------------------------------------

jfieldID fid(JNIEnv* env, jobject o, const char* name, const char* sig) {
    jclass c = env->GetObjectClass(o);
    jfieldID id = env->GetFieldID(c, name, sig);
    env->DeleteLocalRef(c);
    return id;
}

float getF(JNIEnv* env, jobject o, const char* n) { return env->GetFloatField(o, fid(env, o, n, "F")); }
int getI(JNIEnv* env, jobject o, const char* n) { return env->GetIntField(o, fid(env, o, n, "I")); }
bool getZ(JNIEnv* env, jobject o, const char* n) { return env->GetBooleanField(o, fid(env, o, n, "Z")); }
void setF(JNIEnv* env, jobject o, const char* n, double v) { env->SetFloatField(o, fid(env, o, n, "F"), float(v)); }
void setZ(JNIEnv* env, jobject o, const char* n, bool v) { env->SetBooleanField(o, fid(env, o, n, "Z"), v); }

int callI(JNIEnv* env, jobject o, const char* method) {
    jclass c = env->GetObjectClass(o);
    jint v = env->CallIntMethod(o, env->GetMethodID(c, method, "()I"));
    env->DeleteLocalRef(c);
    return v;
}

// Copies v into the (already allocated) float array field n.
void setArr(JNIEnv* env, jobject o, const char* n, const Vec& v) {
    auto a = static_cast<jfloatArray>(env->GetObjectField(o, fid(env, o, n, "[F")));
    std::vector<jfloat> f(v.begin(), v.end());
    env->SetFloatArrayRegion(a, 0, jsize(f.size()), f.data());
    env->DeleteLocalRef(a);
}

jobject newObj(JNIEnv* env, const char* cls, const char* sig, ...) {
    jclass c = env->FindClass(cls);
    va_list args;
    va_start(args, sig);
    jobject o = env->NewObjectV(c, env->GetMethodID(c, "<init>", sig), args);
    va_end(args);
    env->DeleteLocalRef(c);
    return o;
}

jobject valGroup(JNIEnv* env, double acc, double vel, double dis) {
    return newObj(env, "com/dalmenex/lgsc/ValGroup", "(DDD)V", acc, vel, dis);
}

// ---- Sine profile ---------------------------------------------------------------------------

enum { FIX_DISP, FIX_VEL, FIX_ACCEL, LOG_SLOPE };

struct SineRow {
    double f, v;
    int type, slopeKind;
    bool set;
};

// Acceleration amplitude of a peak value v of kind (0 disp, 1 vel, 2 accel) at f.
double toAccel(int kind, double v, double f) { return v * std::pow(omega(f), 2 - kind); }

// Piecewise power law of the acceleration amplitude: segment i spans f[i-1]..f[i] from a0[i] to a1[i].
struct SineProfile {
    Vec f, a0, a1;

    double accel(double x) const {
        size_t i = 1;
        while (i + 1 < f.size() && x > f[i]) ++i;
        double m = std::log(a1[i] / a0[i]) / std::log(f[i] / f[i - 1]);
        return a0[i] * std::pow(x / f[i - 1], m);
    }
};

std::vector<SineRow> readSine(JNIEnv* env, jobjectArray list) {
    std::vector<SineRow> rows;
    jsize n = list ? env->GetArrayLength(list) : 0;
    for (jsize i = 0; i < n; ++i) {
        jobject o = env->GetObjectArrayElement(list, i);
        if (!o) return {};
        rows.push_back({getF(env, o, "freq"), getF(env, o, "value"), getI(env, o, "type"),
                        getI(env, o, "typeValueWhenSlope"), getZ(env, o, "setted")});
        env->DeleteLocalRef(o);
    }
    return rows;
}

// Solves unknown frequencies (f <= 0) in rows and builds the profile; false if the table is invalid.
bool buildSine(std::vector<SineRow>& r, SineProfile& p) {
    size_t n = r.size();
    if (n < 2) return false;
    auto kindOk = [](int k) { return k >= FIX_DISP && k <= FIX_ACCEL; };
    for (size_t i = 1; i < n; ++i) {
        if (!r[i].set || r[i].v <= 0 || r[i].type < FIX_DISP || r[i].type > LOG_SLOPE) return false;
        if (r[i].type == LOG_SLOPE && !kindOk(r[i].slopeKind)) return false;
    }
    if (r[1].type == LOG_SLOPE && (!r[0].set || r[0].v <= 0 || !kindOk(r[0].slopeKind))) return false;

    // Kind of the level at the end of segment i.
    auto endKind = [&](size_t i) { return r[i].type == LOG_SLOPE ? r[i].slopeKind : r[i].type; };

    // Crossover: v_i * w^(2-ki) = v_j * w^(2-kj)  =>  w = (v_j / v_i)^(1 / (kj - ki)).
    for (size_t i = 1; i < n; ++i) {
        if (r[i].f > 0) continue;
        if (i + 1 >= n || r[i + 1].type == LOG_SLOPE) return false;
        int ki = endKind(i), kj = r[i + 1].type;
        if (ki == kj) return false;
        r[i].f = std::pow(r[i + 1].v / r[i].v, 1.0 / (kj - ki)) / (2.0 * PI);
    }
    for (size_t i = 0; i < n; ++i)
        if (!(r[i].f > 0) || !std::isfinite(r[i].f) || (i > 0 && r[i].f <= r[i - 1].f)) return false;

    p.f.assign(n, 0);
    p.a0.assign(n, 0);
    p.a1.assign(n, 0);
    for (size_t i = 0; i < n; ++i) p.f[i] = r[i].f;
    for (size_t i = 1; i < n; ++i) {
        p.a1[i] = toAccel(endKind(i), r[i].v, r[i].f);
        if (r[i].type != LOG_SLOPE)
            p.a0[i] = toAccel(r[i].type, r[i].v, r[i - 1].f);
        else
            p.a0[i] = i == 1 ? toAccel(r[0].slopeKind, r[0].v, r[0].f) : p.a1[i - 1];
        if (!std::isfinite(p.a0[i]) || !std::isfinite(p.a1[i])) return false;
    }
    return true;
}

jobject sineResult(JNIEnv* env, jobjectArray list) {
    const char* cls = "com/dalmenex/lgsc/SineResult";
    std::vector<SineRow> rows = readSine(env, list);
    std::vector<SineRow> orig = rows;
    SineProfile p;
    if (!buildSine(rows, p)) return newObj(env, cls, "(FFFFIZ)V", 0.f, 0.f, 0.f, 0.f, 0, JNI_FALSE);

    // Write solved crossover frequencies back into the caller's rows.
    for (size_t i = 0; i < rows.size(); ++i) {
        if (orig[i].f > 0) continue;
        jobject o = env->GetObjectArrayElement(list, jsize(i));
        setF(env, o, "freq", rows[i].f);
        env->DeleteLocalRef(o);
    }

    // Every segment is a power law, so a, v and d peak at segment ends.
    double acc = 0, vel = 0, dis = 0;
    for (size_t i = 1; i < p.f.size(); ++i)
        for (auto [a, f] : {std::pair{p.a0[i], p.f[i - 1]}, std::pair{p.a1[i], p.f[i]}}) {
            acc = std::max(acc, a);
            vel = std::max(vel, a / omega(f));
            dis = std::max(dis, a / (omega(f) * omega(f)));
        }

    Vec x = logSpace(p.f.front(), p.f.back(), SPEC_POINTS), y(x.size());
    for (size_t j = 0; j < x.size(); ++j) y[j] = p.accel(x[j]);
    jobject res = newObj(env, cls, "(FFFFIZ)V", float(acc), float(vel), float(dis), 0.f, SPEC_POINTS, JNI_TRUE);
    setArr(env, res, "xData", x);
    setArr(env, res, "yAccel", y);
    return res;
}

// ---- Random PSD profile ---------------------------------------------------------------------

// Segment of the acceleration PSD: a * (f / f1)^m on f1..f2.
struct PsdSeg {
    double f1, f2, a, m;
};

struct RandomProfile {
    Vec f, p, slope;  // completed table, PSD of the control kind
    std::vector<PsdSeg> acc;
};

// Completes the table (freq, PSD, dB/oct slope) and builds the acceleration PSD segments.
bool buildRandom(JNIEnv* env, int kind, jobjectArray list, RandomProfile& rp) {
    jsize n = list ? env->GetArrayLength(list) : 0;
    if (n < 2 || kind < 0 || kind > 2) return false;
    rp.f.assign(n, 0);
    rp.p.assign(n, 0);
    rp.slope.assign(n, 0);
    for (jsize i = 0; i < n; ++i) {
        jobject o = env->GetObjectArrayElement(list, i);
        if (!o) return false;
        double f = getF(env, o, "freq"), v = getF(env, o, "value"), s = getF(env, o, "slope");
        bool fs = getZ(env, o, "freqSet"), vs = getZ(env, o, "valueSet"), ss = getZ(env, o, "slopeSet");
        env->DeleteLocalRef(o);
        if (i == 0) {
            if (!fs || !vs || !(f > 0) || !(v > 0)) return false;
            rp.f[0] = f;
            rp.p[0] = v;
            continue;
        }
        double f0 = rp.f[i - 1], p0 = rp.p[i - 1];
        if (fs && vs) {  // preferred, also for over-determined rows
            rp.f[i] = f;
            rp.p[i] = v;
        } else if (fs && ss) {
            rp.f[i] = f;
            rp.p[i] = p0 * std::pow(10.0, s * std::log2(f / f0) / 10.0);
        } else if (vs && ss && s != 0) {
            rp.f[i] = f0 * std::pow(2.0, 10.0 * std::log10(v / p0) / s);
            rp.p[i] = v;
        } else {
            return false;
        }
        if (!(rp.f[i] > f0) || !(rp.p[i] > 0) || !std::isfinite(rp.f[i]) || !std::isfinite(rp.p[i])) return false;
        rp.slope[i] = 10.0 * std::log10(rp.p[i] / p0) / std::log2(rp.f[i] / f0);
    }

    // PSD of kind k times w^(2(2-k)) is the acceleration PSD; still a power law per segment.
    int e = 2 * (2 - kind);
    for (jsize i = 1; i < n; ++i) {
        double m = std::log(rp.p[i] / rp.p[i - 1]) / std::log(rp.f[i] / rp.f[i - 1]) + e;
        rp.acc.push_back({rp.f[i - 1], rp.f[i], rp.p[i - 1] * std::pow(omega(rp.f[i - 1]), e), m});
    }
    return true;
}

// Integral over x1..x2 of the acceleration PSD divided by w^(2q) (q = 0 acc, 1 vel, 2 disp).
double psdIntegral(const std::vector<PsdSeg>& segs, double x1, double x2, int q) {
    double sum = 0;
    for (const PsdSeg& s : segs) {
        double lo = std::max(x1, s.f1), hi = std::min(x2, s.f2);
        if (hi <= lo) continue;
        double c = s.a / std::pow(omega(s.f1), 2 * q), k = s.m - 2 * q + 1;
        // c * f1 / k * ((hi/f1)^k - (lo/f1)^k), written to stay exact at k = 0 (the ln case).
        double L = std::log(hi / lo), y = k * L;
        double e = std::abs(y) < 1e-12 ? 1.0 : std::expm1(y) / y;
        sum += c * s.f1 * std::pow(lo / s.f1, k) * L * e;
    }
    return sum;
}

Vec rmsAvd(const std::vector<PsdSeg>& segs, double x1, double x2) {
    Vec r(3);
    for (int q = 0; q < 3; ++q) r[q] = std::sqrt(psdIntegral(segs, x1, x2, q));
    return r;
}

// ---- Classical shock pulse ------------------------------------------------------------------

// Main pulse shapes on u in 0..1 with unit peak (CalPulseParam.PulseType order).
double pulseShape(int type, double u, double rise, double fall) {
    switch (type) {
        case 0: return std::sin(PI * u);                         // half-sine
        case 1: return u < 0.5 ? 2 * u : 2 * (1 - u);            // triangle
        case 2: return 1;                                        // square
        case 3: return u < rise ? u / rise : u > 1 - fall ? (1 - u) / fall : 1;  // trapezoid
        case 4: return 1 - u;                                    // initial-peak saw-tooth
        case 5: return u;                                        // final-peak saw-tooth
        default: return 0.5 * (1 - std::cos(2 * PI * u));        // haversine
    }
}

// Compensation pulse shapes (CompPulseType order); trapezoid and harmonic edges are 10 % of the width.
double compShape(int type, double u) {
    constexpr double edge = 0.1;
    double r = std::min(u, 1 - u) / edge;
    switch (type) {
        case 0: return std::sin(PI * u);                                  // half-sine
        case 1: return 1;                                                 // rectangle
        case 2: return std::min(r, 1.0);                                  // trapezoid
        default: return r < 1 ? 0.5 * (1 - std::cos(PI * r)) : 1.0;      // rectangle, cosine edges
    }
}

template <class F> double unitArea(F shape) {
    const int n = 4000;
    double s = 0;
    for (int i = 0; i < n; ++i) s += shape((i + 0.5) / n);
    return s / n;
}

struct Pulse {
    Vec t, a, v, d;
};

// Pulse with its compensation: pre-pulse (amplitude a1, t < 0) cancels (1 - share) of the main pulse's
// velocity change, post-pulse (a2, t > T) the rest. Each part is sampled with its own end points, so a
// step between parts is a zero-length interval; curves are integrated so the final velocity is 0.
Pulse buildPulse(int type, double P, double T, double rise, double fall, int comp, double a1, double a2,
                 double share) {
    auto main = [&](double u) { return pulseShape(type, u, rise, fall); };
    auto cs = [&](double u) { return compShape(comp, u); };
    double dv = P * T * unitArea(main), cArea = unitArea(cs);
    double w1 = share < 1 ? (1 - share) * dv / (a1 * cArea) : 0;
    double w2 = share > 0 ? share * dv / (a2 * cArea) : 0;

    Pulse p;
    Vec mainA, compA;
    auto part = [&](double t0, double w, double amp, bool isComp) {
        const int n = 1000;
        if (w <= 0) return;
        for (int j = 0; j <= n; ++j) {
            double u = double(j) / n;
            p.t.push_back(t0 + u * w);
            mainA.push_back(isComp ? 0 : amp * main(u));
            compA.push_back(isComp ? amp * cs(u) : 0);
        }
    };
    part(-w1, w1, -a1, true);
    part(0, T, P, false);
    part(T, w2, -a2, true);

    // Scale the compensation so the trapezoidal velocity ends exactly at 0.
    size_t n = p.t.size();
    double sm = 0, sc = 0;
    for (size_t j = 1; j < n; ++j) {
        double dt = p.t[j] - p.t[j - 1];
        sm += (mainA[j - 1] + mainA[j]) * dt;
        sc += (compA[j - 1] + compA[j]) * dt;
    }
    double k = sc != 0 ? -sm / sc : 1;
    p.a.resize(n);
    p.v.assign(n, 0);
    p.d.assign(n, 0);
    for (size_t j = 0; j < n; ++j) p.a[j] = mainA[j] + k * compA[j];
    for (size_t j = 1; j < n; ++j) {
        double dt = p.t[j] - p.t[j - 1];
        p.v[j] = p.v[j - 1] + 0.5 * (p.a[j - 1] + p.a[j]) * dt;
        p.d[j] = p.d[j - 1] + 0.5 * (p.v[j - 1] + p.v[j]) * dt;
    }
    return p;
}

// ---- 1/3-octave CPB analyser ----------------------------------------------------------------

constexpr int CPB_BANDS = 31;
const float CPB_NOMINAL[CPB_BANDS] = {20, 25, 31.5, 40, 50, 63, 80, 100, 125, 160, 200,
                                      250, 315, 400, 500, 630, 800, 1000, 1250, 1600, 2000, 2500,
                                      3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000};

// Biquad with numerator g * (1 - z^-2), transposed direct form II.
struct Biquad {
    double g = 0, a1 = 0, a2 = 0, z1 = 0, z2 = 0;
    double run(double x) {
        double y = g * x + z1;
        z1 = -a1 * y + z2;
        z2 = -g * x - a2 * y;
        return y;
    }
};

// 6th-order Butterworth band-pass (3rd-order prototype), base-10 1/3-octave edges, bilinear transform.
struct Band {
    Biquad s[3];
    bool on = false;

    Band(double fc, double fs) {
        double fl = fc * std::pow(10.0, -0.05), fu = std::min(fc * std::pow(10.0, 0.05), 0.49 * fs);
        if (fc >= fu) return;
        double wl = 2 * fs * std::tan(PI * fl / fs), wu = 2 * fs * std::tan(PI * fu / fs);
        double w0 = std::sqrt(wl * wu), B = wu - wl;
        using C = std::complex<double>;
        // Prototype poles at 120 deg (both band-pass roots) and 180 deg (one root); conjugates pair up.
        auto roots = [&](C p) {
            C d = std::sqrt(p * p * B * B - 4 * w0 * w0);
            return std::pair{(p * B + d) / 2.0, (p * B - d) / 2.0};
        };
        auto [r0, r1] = roots(std::polar(1.0, 2 * PI / 3));
        C poles[3] = {r0, r1, roots(C(-1, 0)).first};
        C zc = std::polar(1.0, 2 * PI * fc / fs);
        for (int i = 0; i < 3; ++i) {
            C z = (2 * fs + poles[i]) / (2 * fs - poles[i]);
            s[i].a1 = -2 * z.real();
            s[i].a2 = std::norm(z);
            // Unit gain at the centre frequency.
            C h = (1.0 - 1.0 / (zc * zc)) / (1.0 + s[i].a1 / zc + s[i].a2 / (zc * zc));
            s[i].g = 1 / std::abs(h);
        }
        on = true;
    }
};

struct Cpb {
    std::mutex m;
    std::vector<Band> bands;
    float rms[CPB_BANDS] = {};
} cpb;

}  // namespace

// ---- JNI entry points -----------------------------------------------------------------------

extern "C" {

JNIEXPORT jstring JNICALL Java_com_dalmenex_lgsc_JniCalls_stringFromJNI2(JNIEnv* env, jobject) {
    return env->NewStringUTF("native-lib (C++)");
}

JNIEXPORT jobject JNICALL Java_com_dalmenex_lgsc_JniCalls_jniCalculateSineProfile(JNIEnv* env, jobject,
                                                                                   jobjectArray list) {
    return sineResult(env, list);
}

JNIEXPORT jobject JNICALL Java_com_dalmenex_lgsc_JniCalls_jniCalculateNarrowBandSignal(JNIEnv* env, jobject,
                                                                                       jobjectArray list) {
    return sineResult(env, list);
}

// RMS of the sine tone at initFreq (clamped to the table range); type, sampleFreq, frameSize unused.
JNIEXPORT jobject JNICALL Java_com_dalmenex_lgsc_JniCalls_jniCalculateSineSignalRms(JNIEnv* env, jobject,
                                                                                    jobjectArray list, jint,
                                                                                    jfloat, jint, jfloat initFreq) {
    std::vector<SineRow> rows = readSine(env, list);
    SineProfile p;
    if (!buildSine(rows, p)) return valGroup(env, 0, 0, 0);
    double f = std::clamp(double(initFreq), p.f.front(), p.f.back()), w = omega(f);
    double rms = p.accel(f) / std::sqrt(2.0);
    return valGroup(env, rms, rms / w, rms / (w * w));
}

JNIEXPORT jobject JNICALL Java_com_dalmenex_lgsc_JniCalls_jniCalculateRandomProfile(JNIEnv* env, jobject,
                                                                                    jint ctrlType,
                                                                                    jobjectArray flist) {
    const char* cls = "com/dalmenex/lgsc/RandomResult";
    RandomProfile rp;
    if (!buildRandom(env, ctrlType, flist, rp)) return newObj(env, cls, "(II)V", 0, 0);

    double f0 = rp.f.front(), f1 = rp.f.back();
    Vec rms = rmsAvd(rp.acc, f0, f1);
    Vec x = logSpace(f0, f1, SPEC_POINTS), y(x.size());
    for (size_t j = 0, i = 0; j < x.size(); ++j) {
        while (i + 1 < rp.acc.size() && x[j] > rp.acc[i].f2) ++i;
        const PsdSeg& s = rp.acc[i];
        y[j] = s.a * std::pow(x[j] / s.f1, s.m);
    }

    jobject res = newObj(env, cls, "(II)V", SPEC_POINTS, jint(rp.f.size()));
    const char* rmsNames[] = {"rmsAccel", "rmsVelocity", "rmsDisp"};
    const char* peakNames[] = {"peakAccel", "peakVelocity", "peakDisp"};
    for (int q = 0; q < 3; ++q) {
        setF(env, res, rmsNames[q], rms[q]);
        setF(env, res, peakNames[q], 3 * rms[q]);  // 3 sigma
    }
    setArr(env, res, "xData", x);
    setArr(env, res, "accData", y);
    setF(env, res, "lastXStart", f0);
    setF(env, res, "lastXEnd", f1);
    setArr(env, res, "tableFreqs", rp.f);
    setArr(env, res, "tableValues", rp.p);
    setArr(env, res, "tableSlopes", rp.slope);
    setZ(env, res, "success", true);
    return res;
}

JNIEXPORT jobject JNICALL Java_com_dalmenex_lgsc_JniCalls_jniCalculateBoardBandRms(JNIEnv* env, jobject,
                                                                                   jint ctrlType,
                                                                                   jobjectArray flist) {
    RandomProfile rp;
    if (!buildRandom(env, ctrlType, flist, rp)) return valGroup(env, 0, 0, 0);
    Vec r = rmsAvd(rp.acc, rp.f.front(), rp.f.back());
    return valGroup(env, r[0], r[1], r[2]);
}

// Worst position of a band of bandWidth Hz swept across the table range; each of a, v, d maximised
// separately. type (1 = RMS) unused.
JNIEXPORT jobject JNICALL Java_com_dalmenex_lgsc_JniCalls_jniCalculateNarrowBandRms(JNIEnv* env, jobject,
                                                                                    jint ctrlType,
                                                                                    jobjectArray flist,
                                                                                    jfloat bandWidth, jint) {
    RandomProfile rp;
    if (!(bandWidth > 0) || !buildRandom(env, ctrlType, flist, rp)) return valGroup(env, 0, 0, 0);
    double lo = rp.f.front(), hi = rp.f.back(), h = bandWidth / 2.0;
    if (hi - lo <= bandWidth) {
        Vec r = rmsAvd(rp.acc, lo, hi);
        return valGroup(env, r[0], r[1], r[2]);
    }
    Vec best(3, 0.0);
    for (double c : logSpace(lo + h, hi - h, 2000)) {
        Vec r = rmsAvd(rp.acc, c - h, c + h);
        for (int q = 0; q < 3; ++q) best[q] = std::max(best[q], r[q]);
    }
    return valGroup(env, best[0], best[1], best[2]);
}

// pulseMag in m/s^2; pulseWidth and slope widths in ms; compFront/compBack = pre-/post-pulse amplitude
// in % of pulseMag. xTimes in s (0 = main pulse start), yAccel m/s^2, yVel m/s, yDisp m.
JNIEXPORT jobject JNICALL Java_com_dalmenex_lgsc_JniCalls_jniCalculateShock(JNIEnv* env, jobject, jobject param) {
    const char* cls = "com/dalmenex/lgsc/CalPulseResult";
    if (!param) return newObj(env, cls, "(I)V", 0);
    int type = callI(env, param, "getPulseTypeIdx"), dispType = callI(env, param, "getDisplaceTypeIdx");
    int compType = callI(env, param, "getCompTypeIdx"), comp = callI(env, param, "getCompPulseIdx");
    double P = getF(env, param, "pulseMag"), T = getF(env, param, "pulseWidth") * 1e-3;
    double rise = getF(env, param, "leftSlopeWidth") * 1e-3, fall = getF(env, param, "rightSlopeWidth") * 1e-3;
    double a1 = P * getF(env, param, "compFront") / 100, a2 = P * getF(env, param, "compBack") / 100;

    bool front = compType != 1, back = compType != 0;  // Front, Back, BothSides
    bool ok = P > 0 && T > 0 && type >= 0 && type <= 6 && comp >= 0 && comp <= 3 && compType >= 0 &&
              compType <= 2 && dispType >= 0 && dispType <= 1 && (!front || a1 > 0) && (!back || a2 > 0);
    if (type == 3) ok = ok && rise >= 0 && fall >= 0 && rise + fall <= T;
    if (!ok) return newObj(env, cls, "(I)V", 0);

    auto build = [&](double share) { return buildPulse(type, P, T, rise / T, fall / T, comp, a1, a2, share); };
    double share = front ? 0 : 1;
    if (front && back) {  // split the velocity change so the table also ends where it started
        double lo = 0, hi = 1;
        for (int it = 0; it < 40; ++it) {
            share = (lo + hi) / 2;
            (build(share).d.back() < 0 ? lo : hi) = share;
        }
    }
    Pulse p = build(share);
    if (dispType == 1) {  // BothSides: centre the excursion (table pre-positioned)
        auto [mn, mx] = std::minmax_element(p.d.begin(), p.d.end());
        double mid = (*mn + *mx) / 2;
        for (double& d : p.d) d -= mid;
    }

    jobject res = newObj(env, cls, "(I)V", jint(p.t.size()));
    auto absMax = [](const Vec& v) {
        double m = 0;
        for (double x : v) m = std::max(m, std::abs(x));
        return m;
    };
    setF(env, res, "accPeak", absMax(p.a));
    setF(env, res, "velPeak", absMax(p.v));
    setF(env, res, "disPeakNegative", *std::min_element(p.d.begin(), p.d.end()));
    setF(env, res, "disPeakPositive", *std::max_element(p.d.begin(), p.d.end()));
    setArr(env, res, "xTimes", p.t);
    setArr(env, res, "yAccel", p.a);
    setArr(env, res, "yVel", p.v);
    setArr(env, res, "yDisp", p.d);
    return res;
}

JNIEXPORT jboolean JNICALL Java_com_dalmenex_lgsc_JniCalls_jniSoundCPBStart(JNIEnv*, jobject, jfloat freq) {
    if (!(freq > 0)) return JNI_FALSE;
    std::lock_guard<std::mutex> lock(cpb.m);
    cpb.bands.clear();
    for (int i = 0; i < CPB_BANDS; ++i) cpb.bands.emplace_back(1000.0 * std::pow(10.0, (i - 17) / 10.0), freq);
    std::fill(std::begin(cpb.rms), std::end(cpb.rms), 0.f);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_dalmenex_lgsc_JniCalls_jniSoundCPBStop(JNIEnv*, jobject) {
    std::lock_guard<std::mutex> lock(cpb.m);
    cpb.bands.clear();
}

// Filters one block; each band's RMS is taken over that block (filter state carries over).
JNIEXPORT void JNICALL Java_com_dalmenex_lgsc_JniCalls_jniOnRecvNewSound(JNIEnv* env, jobject, jfloatArray sound) {
    jsize n = sound ? env->GetArrayLength(sound) : 0;
    if (n == 0) return;
    std::vector<jfloat> x(n);
    env->GetFloatArrayRegion(sound, 0, n, x.data());
    std::lock_guard<std::mutex> lock(cpb.m);
    for (size_t b = 0; b < cpb.bands.size(); ++b) {
        Band& band = cpb.bands[b];
        if (!band.on) continue;
        double sum = 0;
        for (float v : x) {
            double y = v;
            for (Biquad& s : band.s) y = s.run(y);
            sum += y * y;
        }
        cpb.rms[b] = float(std::sqrt(sum / n));
    }
}

JNIEXPORT jobject JNICALL Java_com_dalmenex_lgsc_JniCalls_jniGetSoundCPBResult(JNIEnv* env, jobject) {
    jobject res = newObj(env, "com/dalmenex/lgsc/CPBResult", "(I)V", CPB_BANDS);
    Vec x(CPB_NOMINAL, CPB_NOMINAL + CPB_BANDS), y(CPB_BANDS);
    {
        std::lock_guard<std::mutex> lock(cpb.m);
        y.assign(cpb.rms, cpb.rms + CPB_BANDS);
    }
    setArr(env, res, "xData", x);
    setArr(env, res, "yData", y);
    return res;
}

}  // extern "C"
