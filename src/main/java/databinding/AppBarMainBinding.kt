package databinding

import androidx.appcompat.widget.Toolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Views of layout app_bar_main, included in activity_main.
 */
class AppBarMainBinding(val fab: FloatingActionButton, val toolbar: Toolbar)
