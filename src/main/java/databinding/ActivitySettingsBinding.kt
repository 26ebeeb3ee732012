package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of layout activity_settings, bound by SettingsActivity: one row a setting.
 */
class ActivitySettingsBinding(
    val rootView: ConstraintLayout,
    val layoutBack: LinearLayout,
    val layoutRate: LinearLayout,
    val layoutWeb: LinearLayout,
    val layoutLog: LinearLayout,
    val layoutLibraries: LinearLayout,
    val layoutHomepage: LinearLayout,
    val layoutVersion: LinearLayout,
    val textVersion: TextView
)
