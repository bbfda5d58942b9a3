/*
 * Shared constants for recognition engine ids, event keys and language code groups, with each
 * group stored as one comma-separated string of language codes.
 */
package com.cylerex.translate.base.utils

/**
 * Engine ids 0, 1 and 2, kept distinct so one Int can tell the engines apart.
 */
const val TYPE_FIREBASE = 0
const val TYPE_GOOGLE_VISION = 1
const val TYPE_LANGUAGE_SERVICE = 2
const val KEY_EVENT_ACTION = "key_event_action"
const val KEY_EVENT_EXTRA = "key_event_extra"
const val MAX_DIMENSION = 1200

/**
 * Each list is built on first read by lazy and then cached; callers must split on commas to get
 * single codes.
 */
val latinLanguages: String by lazy {
    "af,ca,da,nl,en,fi,fr,de,hu,it,no,pl,pt,ro,es,sv,tr,sw,sq,hr,cs,et,tl,is,id,lv,lt,ms,sr,sk,sl,vi"
}

val nonLatinLanguages: String by lazy {
    "ar,hy,be,bn,bg,zh,el,gu,iw,hi,ja,kn,km,ko,lo,mk,ml,mr,ne,fa,pa,ru,ta,te,th,uk,yi"
}

/**
 * Holds the same codes as nonLatinLanguages.
 */
val targetSupportLanguages: String by lazy {
    "ar,hy,be,bn,bg,zh,el,gu,iw,hi,ja,kn,km,ko,lo,mk,ml,mr,ne,fa,pa,ru,ta,te,th,uk,yi"
}


// List of languages that support OCR

val freeOcrLanguages: String by lazy {
    "af,ca,da,nl,en,fi,fr,de,hu,it,no,pl,pt,ro,es,sv,tr,sw,sq,hr,cs,et,tl,is,id,lv,lt,ms,sr,sk,sl,vi,zh,hi,ja,ko,mr,ne"
}

val nonFreeOcrLanguages: String by lazy {
    "ar,hy,be,bn,bg,el,gu,iw,kn,km,lo,mk,ml,ne,fa,pa,ru,ta,te,th,uk,yi"
}

val chineseTag: String by lazy { "zh" }
val japaneseTag: String by lazy { "ja" }
val koreanTag: String by lazy { "ko" }
/**
 * Devanagari-script languages: Hindi, Marathi and Nepali.
 */
val devanagariTags: List<String> by lazy { listOf("hi", "mr", "ne") }
