/*
 * Hosts a WebView on the mobile video site and turns taps on video or playlist links into a play
 * notification instead of playback in the page. loadSearchUrl picks the start page from the query
 * given to newInstance. The client's doUpdateVisitedHistory matches each history URL against two
 * AppConfig patterns, records and tracks the id, posts a notification that opens PlayerActivity,
 * then reloads the start page. mIsBlocking is shared between that callback, loadSearchUrl and
 * shouldInterceptRequest: while it is true, requests get empty JSON bodies. onCreateView must set
 * up the channel, notification manager, bridge and view model before the first load.
 */
package app.webview

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lorrorix.android.tubeforfloat.PlayerActivity
import com.lorrorix.android.tubeforfloat.R
import common.AppConfig
import common.LogHelper
import databinding.FragmentBinding
import notification.NotificationHelper
import observer.ObserverAdapter
import viewmodel.PlayerViewModel
import java.io.ByteArrayInputStream

/**
 * Created through newInstance; onCreate copies the first argument into searchQuery, which
 * loadSearchUrl reads on every reload, so the same start page returns after each intercepted link.
 */
class WebSearchFragment : Fragment() {
    private var initialSearch: String? = null
    /**
     * Chooses the page loadSearchUrl opens and is passed to LogHelper.track with each matched id;
     * null or empty means the home page.
     */
    private var searchQuery: String? = null

    private lateinit var webView: WebView
    private lateinit var webSettings: WebSettings
    private lateinit var binding: FragmentBinding
    private lateinit var viewModel: PlayerViewModel

    private val tag = WebSearchFragment::class.java.simpleName
    // Set on the UI thread and read by shouldInterceptRequest on the WebView's own thread.
    @Volatile
    private var mIsBlocking: Boolean = false
    /**
     * Id of the last single video that was notified, empty at start; playlist matches never change
     * it.
     */
    private var mLastVideo: String = ""


    /**
     * Most overrides only log under AppConfig.isDebug and defer to the base class; the ones that
     * change behaviour are onPageFinished, doUpdateVisitedHistory and the WebResourceRequest form
     * of shouldInterceptRequest.
     */
    val webViewClient: WebViewClient = object : WebViewClient() {
        // Only logs and defers; blocking is decided in the WebResourceRequest overload further
        // down.
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            val msg: String = "$tag Client shouldInterceptRequest old : $mIsBlocking"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            return super.shouldInterceptRequest(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val msg: String = "$tag Client shouldOverrideUrlLoading old : $mIsBlocking"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            val msg: String = "$tag Client onPageStarted : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            val msg: String = "$tag Client onPageFinished : $url"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            // Runs a script in every finished page, reloaded pages included, that serializes the
            // page's ytInitialData object and passes it with the number 1 to getJson on the object
            // registered as "Android" in onCreateView.
            view?.loadUrl("javascript:window.Android.getJson(JSON.stringify(ytInitialData), 1);")
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            val msg: String = "$tag Client onReceivedError old : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        // The base call runs first; the video and playlist checks follow, and only a URL matching
        // neither pattern can clear mIsBlocking here.
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            LogHelper.log("$tag Client doUpdateVisitedHistory : $url, ${ResultRegistry.items}, $searchQuery")
            super.doUpdateVisitedHistory(view, url, isReload)

            if (url != null) {
                // groupValues holds the whole match at index 0, so the size checks below expect
                // one capture group for a video and two for a playlist.
                val videoMatch: MatchResult? = AppConfig.patternOne.find(url)
                val playlistMatch: MatchResult? = AppConfig.patternTwo.find(url)

                // A matched video link blocks further requests, shows the play notification
                // and reloads the search page.
                if (playlistMatch == null && videoMatch != null) {
                    val groupList: List<String> = videoMatch.groupValues
                    // Both conditions must hold; without a context nothing is recorded and the
                    // flag keeps its value.
                    if (groupList.size == 2 && context != null) {
                        // From here each request gets an empty body until the posted loadSearchUrl
                        // clears the flag.
                        mIsBlocking = true
                        // Appended on every match, so the shared list can hold the same id more
                        // than once.
                        ResultRegistry.items.add(groupList[1])
                        LogHelper.log("$tag Client mLastVideo : [$mLastVideo] == [${groupList[1]}]")
                        // Tracking and the notification happen only when the video differs from
                        // the last one notified, or none is recorded yet. The reload below happens
                        // either way.
                        if (mLastVideo != groupList[1] || mLastVideo.isEmpty()) {
                            mLastVideo = groupList[1]
                            // A single video is tracked with no second id and the number 1; the
                            // playlist branch passes its second group and 2.
                            LogHelper.track(context!!, groupList[1], null,
                                ResultRegistry.items, searchQuery, 1)
                            showPlayNotification(groupList[1])
                        }
                        val activity = activity
                        // If the fragment has no activity, the reload is skipped and mIsBlocking
                        // stays true until a search results page shows up in history.
                        activity?.runOnUiThread(Runnable { loadSearchUrl() })
                    }
                }

                // Checked on its own, not as an else; a URL matching both patterns is handled only
                // here, because the video branch requires no playlist match. Each playlist match
                // tracks and notifies with no repeat check against mLastVideo.
                if (playlistMatch != null) {
                    val groupList: List<String> = playlistMatch.groupValues
                    if (groupList.size == 3 && context != null) {
                        mIsBlocking = true
                        ResultRegistry.items.add(groupList[1])
                        // groupList[1] is the id that is registered and notified; groupList[2]
                        // goes to track as the second id.
                        LogHelper.track(context!!, groupList[1], groupList[2],
                            ResultRegistry.items, searchQuery, 2)
                        showPlayNotification(groupList[1])
                        val activity = activity
                        activity?.runOnUiThread(Runnable { loadSearchUrl() })
                    }
                }

                // Any other entry leaves the flag as it is, unless it is a results page; for
                // example a results?search_query=cats entry turns blocking off.
                if (videoMatch == null && playlistMatch == null) {
                    if (url.contains("results?search_query=")) {
                        mIsBlocking = false
                    }
                }
            }
        }

        override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
            val msg: String = "$tag Client onFormResubmission : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onFormResubmission(view, dontResend, resend)
        }


        // Returns a fresh empty JSON response to block a request, or the super result to let
        // WebView load it. While mIsBlocking is true every request is blocked; otherwise URLs
        // containing watch?v= or next?key= are blocked. A null request becomes the string "null",
        // which contains none of the markers.
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            val url = request?.url.toString()
            val msg: String = "$tag Client shouldInterceptRequest : $mIsBlocking : $url"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }

            if (mIsBlocking) {
                return emptyResponse
            } else {
                if (url.contains("watch?v=")) {
                    val msg: String = "$tag Client contain : regExBlock1 : $url"
                    if (AppConfig.isDebug) {
                        Log.d(AppConfig.logTag, msg)
                    }
                    return emptyResponse
                }

                if (url.contains("player?key=")) {
                    val msg: String = "$tag Client contain : regExBlock2,3 : $url"
                    if (AppConfig.isDebug) {
                        Log.d(AppConfig.logTag, msg)
                    }
                    if (mIsBlocking) {
                        return emptyResponse
                    }
                }

                if (url.contains("next?key=")) {
                    val msg: String = "$tag Client contain : regExBlock2,3 : $url"
                    if (AppConfig.isDebug) {
                        Log.d(AppConfig.logTag, msg)
                    }
                    return emptyResponse
                }
            }

            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val msg: String = "$tag Client shouldOverrideUrlLoading : $mIsBlocking : ${request?.url}"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }

            return super.shouldOverrideUrlLoading(view, request)

        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            val msg: String = "$tag Client onReceivedError : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceResponse?
        ) {
            val msg: String = "$tag Client onReceivedHttpError : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onReceivedHttpError(view, request, error)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            val msg: String = "$tag Client onReceivedSslError : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onReceivedSslError(view, handler, error)
        }

        override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
            val msg: String = "$tag Client onScaleChanged : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onScaleChanged(view, oldScale, newScale)
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            val msg: String = "$tag Client onReceivedHttpAuthRequest : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }

        override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
            val msg: String = "$tag Client onUnhandledKeyEvent : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onUnhandledKeyEvent(view, event)
        }

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            val msg: String = "$tag Client shouldOverrideKeyEvent : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            return super.shouldOverrideKeyEvent(view, event)
        }

        override fun onReceivedLoginRequest(
            view: WebView?,
            realm: String?,
            account: String?,
            args: String?
        ) {
            val msg: String = "$tag Client onReceivedLoginRequest : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onReceivedLoginRequest(view, realm, account, args)
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            val msg: String = "$tag Client onPageCommitVisible : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onPageCommitVisible(view, url)
        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            val msg: String = "$tag Client onRenderProcessGone : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            return super.onRenderProcessGone(view, detail)
        }

        override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
            val msg: String = "$tag Client onReceivedClientCertRequest : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onReceivedClientCertRequest(view, request)
        }

        override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
            val msg: String = "$tag Client onTooManyRedirects : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onTooManyRedirects(view, cancelMsg, continueMsg)
        }

        override fun onSafeBrowsingHit(
            view: WebView?,
            request: WebResourceRequest?,
            threatType: Int,
            callback: SafeBrowsingResponse?
        ) {
            val msg: String = "$tag Client onSafeBrowsingHit : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onSafeBrowsingHit(view, request, threatType, callback)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            val msg: String = "$tag Client onLoadResource : "
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
            super.onLoadResource(view, url)
        }

    }

    /**
     * Set on the WebView in onCreateView; EmptyChromeClient overrides nothing, so all
     * WebChromeClient defaults apply.
     */
    var chromeClient: EmptyChromeClient = EmptyChromeClient()
    /**
     * Assigned in onCreateView only when context is non-null; the channel setup there and
     * showPlayNotification both read it.
     */
    private lateinit var notificationManager: NotificationManager

    /**
     * Builds a notification whose tap starts PlayerActivity with the id under
     * EXTRA_BUNDLE_KEY_VIDEO_ID. Request code 0 and the fixed notification id mean each call
     * replaces the earlier pending intent and notification, so only the latest id is offered.
     */
    fun showPlayNotification(videoid: String) {
        val bundle = Bundle()
        bundle.putString("EXTRA_BUNDLE_KEY_VIDEO_ID", videoid)

        val notification: Notification
        val intent = Intent(context, PlayerActivity::class.java)
        // CLEAR_TASK together with NEW_TASK clears the task that PlayerActivity starts in, so the
        // player opens as that task's only activity.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(bundle)
        // CANCEL_CURRENT drops the earlier pending intent for request code 0, so the new id in the
        // extras is the one delivered; IMMUTABLE keeps the sender from filling in or changing the
        // intent.
        val flags =
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, flags)

        // Uses the channel created in onCreateView under AppConfig.channelId; auto-cancel removes
        // the notification once it is tapped.
        notification = Notification.Builder(context, AppConfig.channelId)
            .setSmallIcon(R.drawable.ic_play_default_f)
            .setContentTitle(getString(R.string.will_play_description))
            .setContentText(getString(R.string.will_play))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true).build()
        // A constant id, so a new match replaces the notification on screen rather than adding
        // another.
        notificationManager.notify(1111111111, notification)

    }

    class EmptyChromeClient : WebChromeClient()

    /**
     * Branches are tested in order and the first match wins: null, empty or the home address load
     * the home page; the trending feed and channel, c, user, @ and library addresses load as
     * given; a news address is rebuilt on the mobile host; anything else becomes an encoded
     * search.
     */
    private fun loadSearchUrl() {
        /**
         * Cleared before loading so the new page's own requests are not answered with empty
         * bodies.
         */
        mIsBlocking = false
        /**
         * Read again from the binding, so onCreateView must have run first.
         */
        webView = binding.youtubeWeb
        /**
         * Rules out null, so the !! reads in the later branches cannot throw as long as
         * searchQuery does not change in between.
         */
        if (searchQuery == null || searchQuery!!.isEmpty()) {
            webView.loadUrl("https://m.youtube.com/")
            val msg: String = "$tag searchYoutube : https://m.youtube.com/"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
        } else if (searchQuery == "https://m.youtube.com/") {
            webView.loadUrl("https://m.youtube.com/")
            val msg: String = "$tag searchYoutube : https://m.youtube.com/"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
        } else if (searchQuery == "https://m.youtube.com/feed/trending") {
            webView.loadUrl("https://m.youtube.com/feed/trending")
            val msg: String = "$tag searchYoutube : https://m.youtube.com/feed/trending"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
        } else if (searchQuery!!.startsWith("https://m.youtube.com/channel/")) {
            webView.loadUrl(searchQuery!!)
            val msg: String = "$tag searchYoutube : $searchQuery"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
        } else if (searchQuery!!.startsWith("https://m.youtube.com/c/")) {
            webView.loadUrl(searchQuery!!)
            val msg: String = "$tag searchYoutube : $searchQuery"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
        } else if (searchQuery!!.startsWith("https://m.youtube.com/user/")) {
            webView.loadUrl(searchQuery!!)
            val msg: String = "$tag searchYoutube : $searchQuery"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
        } else if (searchQuery!!.startsWith("https://m.youtube.com/@")) {
            webView.loadUrl(searchQuery!!)
            val msg: String = "$tag searchYoutube : $searchQuery"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
        } else if (searchQuery!!.contains("youtube.com/mbignews?itct=")) {
            // The query holds the whole address: its itct value goes on the mobile site's page.
            val url: String = "https://m.youtube.com/mbignews?itct=" +
                    searchQuery!!.substringAfter("youtube.com/mbignews?itct=")
            webView.loadUrl(url)
            val msg: String = "$tag searchYoutube : $url"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
        } else if (searchQuery!!.contains("https://m.youtube.com/feed/library")) {
            webView.loadUrl(searchQuery!!)
            val msg: String = "$tag searchYoutube : $searchQuery"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
        } else {
            // Uri.encode escapes the whole query; for example "lo fi" becomes
            // search_query=lo%20fi.
            val url = String.format("https://m.youtube.com/results?search_query=%s", Uri.encode(searchQuery))
            webView.loadUrl(url)
            val msg: String = "$tag searchYoutube : $url"
            if (AppConfig.isDebug) {
                Log.d(AppConfig.logTag, msg)
            }
        }
    }


    /**
     * Reads the arguments that newInstance sets; without arguments searchQuery stays null and
     * loadSearchUrl opens the home page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val msg: String = "$tag onCreate : "
        if (AppConfig.isDebug) {
            Log.d(AppConfig.logTag, msg)
        }
        super.onCreate(savedInstanceState)
        val arguments: Bundle? = getArguments()
        if (arguments != null) {
            initialSearch = arguments.getString("param1")
            arguments.getString("param2")
            searchQuery = initialSearch
        }
    }

    /**
     * Client, notification manager, channel, bridge and view model are all set up before
     * loadSearchUrl, so callbacks from the first page and the first notification find them in
     * place.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val msg: String = "$tag onCreateView mSearch : $searchQuery"
        if (AppConfig.isDebug) {
            Log.d(AppConfig.logTag, msg)
        }

        binding = FragmentBinding.inflate(layoutInflater)
        webView = binding.youtubeWeb
        webSettings = webView.getSettings()
        // Needed both for the site itself and for the script that onPageFinished runs.
        webSettings.setJavaScriptEnabled(true)
        // HTTP subresources on an HTTPS page are never loaded.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)

        webView.setWebViewClient(webViewClient)
        webView.setWebChromeClient(chromeClient)

        if (context != null) {
            NotificationHelper(context!!)
            notificationManager =
                context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        // 알림 관리자 생성 방법
        // 알림시 기본 설정 값
        val name = resources.getString(R.string.notification_channel_name)
        val desc = getString(R.string.notification_channel_description)
        // Low importance: the notification appears without sound.
        val importance = NotificationManager.IMPORTANCE_LOW
        val mChannel = NotificationChannel(AppConfig.channelId, name, importance)
        mChannel.description = desc
        // Public visibility shows the full notification on the lock screen; the launcher badge is
        // turned off.
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        mChannel.setShowBadge(false)
        // Creating a channel whose id already exists updates its name and description instead of
        // adding another, so this runs again on every view creation without duplicates.
        notificationManager.createNotificationChannel(mChannel)

        // Registered as "Android", the name the onPageFinished script calls; the object becomes
        // visible to pages loaded after this, starting with the one loadSearchUrl opens below.
        webView.addJavascriptInterface(JsBridge(requireContext(),
            requireActivity()), "Android")
        val activity = activity
        if (activity != null) {
            // The activity's view model, the one that JsBridge posts to.
            viewModel = ViewModelProvider(activity).get(PlayerViewModel::class.java)
        }

        // Requires the activity branch above to have set the lateinit viewModel; observing with
        // the view's lifecycle stops delivery when the view is destroyed.
        viewModel.eventAction.observe(viewLifecycleOwner, ObserverAdapter<Any?>(this))
        loadSearchUrl()
        return binding.getRoot()
    }

    override fun onResume() {
        val msg: String = "$tag onResumeXX : $searchQuery"
        if (AppConfig.isDebug) {
            Log.d(AppConfig.logTag, msg)
        }
        super.onResume()
    }

    companion object {
        /**
         * param1 becomes searchQuery in onCreate; param2 is always stored empty.
         */
        fun newInstance(param1: String): WebSearchFragment {
            val fragment = WebSearchFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", "")
            fragment.setArguments(args)
            return fragment
        }

        /**
         * A getter, so each blocked request gets a new stream; one shared stream would be empty
         * after its first read. The body is the two bytes {} with type text/json.
         */
        private val emptyResponse: WebResourceResponse
            get() {
                val emptyJson = "{}".toByteArray(Charsets.UTF_8)
                val inputStream = ByteArrayInputStream(emptyJson)
                return WebResourceResponse("text/json", "utf-8", inputStream)
            }
    }
}
