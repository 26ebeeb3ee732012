// Library name from ../shared/NAMES.md: a deep-link request, androidx.navigation's own.
package c1

import androidx.navigation.NavDeepLinkRequest

typealias o_2 = NavDeepLinkRequest
