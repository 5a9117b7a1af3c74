package com.mt.pronto

import androidx.activity.ComponentActivity

/*
 * INTERIM build scaffold, not project code (see buildtools/interim/com/mt/pronto/ProntoApp.kt).
 * Copied into target/staged-src only while src/main/java/com/mt/pronto/ImagePreviewActivity.kt is still
 * excluded, so the classes that name this activity in intents can compile; the real activity
 * takes its place by itself once it compiles.
 */
class ImagePreviewActivity : ComponentActivity()
