package com.mt.pronto.util

import android.content.Context
import android.net.Uri
import app.ui2.CopySharedImageTask

/** Copies a picked image into the app's files folder; its path, or null when the copy fails. */
fun saveImageToInternalStorage(context: Context, uri: Uri): String? = CopySharedImageTask(context, uri).execute()
