// Library name from ../shared/NAMES.md: a pair, the Kotlin standard library's.
package n9

typealias d_2<A, B> = Pair<A, B>
