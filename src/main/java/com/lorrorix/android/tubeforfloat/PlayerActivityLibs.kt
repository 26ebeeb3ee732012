/*
 * An activity with no members of its own; it behaves as a plain AppCompatActivity.
 */
package com.lorrorix.android.tubeforfloat

import androidx.appcompat.app.AppCompatActivity

class PlayerActivityLibs : AppCompatActivity()
