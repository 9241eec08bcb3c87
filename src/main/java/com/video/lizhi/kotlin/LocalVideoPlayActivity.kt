/*
 * Plays a local video in a MySuperPlayerView and lists saved local video paths beneath it. The
 * paths are kept in SpHelper under "local_video_path" as a JSON list of strings. initView parses
 * them into locals, hands that list and the player to VideoAdapter, and rewrites the JSON after
 * each confirmed deletion. A URL passed in the playUrl extra starts playback from the view's
 * message queue. Fullscreen events from the player resize the root container. The lifecycle
 * overrides pause the player on stop and release it on destroy.
 */
package com.video.lizhi.kotlin

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.nextjoy.library.util.JsonUtil
import com.nextjoy.library.widget.recycle.WrapRecyclerView
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerView
import com.video.lizhi.AppConfig2
import com.video.lizhi.R
import com.video.lizhi.common.sp.SpHelper
import com.video.lizhi.utils.BaseActivity
import com.video.lizhi.utils.DialogUtils
import com.video.lizhi.utils.adapter.VideoAdapter
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView

class LocalVideoPlayActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key for the URL to play on open. No playback starts when it is absent.
         */
        const val playUrl = "playUrl"
    }

    var gson = Gson()
    private var isFull = false
    private var superVodPlayerView: MySuperPlayerView? = null
    /**
     * Paths shown in the list. The same instance is given to VideoAdapter, so removals made here
     * change what the adapter displays.
     */
    private val locals = ArrayList<String>()
    private var videoAdapter: VideoAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.examine_activity_video_layout
    }


    override fun initView() {
        super.initView()
        val view = findViewById<View>(R.id.rl_video_root)
        // Sizes the player root to 16:9 of the screen width using integer math. For example, a
        // width of 1080 gives 9720 / 16 = 607.
        view.layoutParams.height = AppConfig2.getScreenWidth() * 9 / 16
        superVodPlayerView = findViewById<MySuperPlayerView>(R.id.superVodPlayerView)

        var url = intent.getStringExtra(playUrl)
        if (null != url) {
            // Posted so that playWithMode runs from the view's message queue rather than directly
            // inside initView.
            superVodPlayerView?.post(Runnable {
                val model = SuperPlayerModel()
                model.videoURL = url
                superVodPlayerView?.playWithMode(model)
            })
        }
        superVodPlayerView?.setMyTCVodControllerLargeCallback(myTCVodControllerLargeCallback);

        superVodPlayerView?.setSuperPlayEvt(object : SuperPlayerView.SuperPlayEvt {

            // 2807 switches the player root to fullscreen size, 2808 back to the 16:9 size
            override fun playChangger(change: Int) {
                if (change == 2807) {
                    isFull = true
                    // Fullscreen swaps the axes: the screen width becomes the container height and
                    // the screen height becomes its width.
                    view.layoutParams.height = AppConfig2.getScreenWidth()
                    view.layoutParams.width = AppConfig2.getScreenHeight()
                } else if (change == 2808) {
                    isFull = false
                    view.layoutParams.width = AppConfig2.getScreenHeight()
                    view.layoutParams.height = AppConfig2.getScreenHeight() * 9 / 16
                }
            }
        });


        val lv_list = findViewById<WrapRecyclerView>(R.id.lv_list)
        val pathsJson = SpHelper.getInstance().getString("local_video_path", "")
        // With no saved paths the list is hidden and no adapter is created, so the delete callback
        // below is never attached.
        if (pathsJson.isNullOrEmpty()) {
            lv_list.visibility = View.GONE
        } else {
            try {
                lv_list.visibility = View.VISIBLE
                locals.clear()
                locals.addAll(JsonUtil.parseList(pathsJson, String::class.java))
                lv_list.layoutManager = LinearLayoutManager(this)
                videoAdapter = VideoAdapter(locals, superVodPlayerView)
                lv_list.adapter = videoAdapter
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        videoAdapter?.setDeleteCallBack(object : VideoAdapter.DeleteCallBack {
            override fun confirm(id: Int) {
                DialogUtils.localVideoRecordDelete(this@LocalVideoPlayActivity, false,
                        object : DialogUtils.PrivacyBtCallBack {
                            @SuppressLint("NotifyDataSetChanged")
                            override fun confirm() {
                                // The id is used as a position in locals. The list is then saved
                                // back as JSON so the stored paths match what is shown, and the
                                // player is paused and reset.
                                locals.removeAt(id)
                                videoAdapter?.notifyDataSetChanged()
                                SpHelper.getInstance().putString("local_video_path", gson.toJson(locals))
                                SpHelper.getInstance().commit()
                                superVodPlayerView?.onPause()
                                superVodPlayerView?.resetPlayer()
                            }

                            override fun cancel() {}
                        })
            }

        })

    }

    /**
     * Every override in PlayerControllerCallback is empty, so controller events from the player
     * have no effect on this screen.
     */
    private val myTCVodControllerLargeCallback: PlayerControllerCallback = PlayerControllerCallback()

    private class PlayerControllerCallback internal constructor() : MySuperPlayerView.MyTCVodControllerLargeCallback {

        override fun clickErrorPlay(isErrorLive: Boolean) {

        }

        override fun collect() {

        }

        override fun feedback() {

        }

        override fun setUpSchedule(startSchedule: Long, duration: Long) {}

        override fun share() {

        }

        override fun clickShare(mShareType: MySuperPlayerView.shareType?) {

        }

        override fun hide() {

        }

        override fun setIsSlewing(isSlewing: Boolean) {

        }

        override fun setCalculateSeek(progress: Int) {

        }

        override fun NextPlAY() {

        }

        override fun clickGoPlay() {

        }

        override fun selectDefinition(definition: String?) {

        }

        override fun dowload() {

        }

        override fun selectVideo(position: Int, isClick: Boolean) {

        }

        override fun fullScreen(isFullScreen: Boolean) {

        }

        override fun upError() {

        }

        override fun onPause() {
        }

        override fun projectionScreen() {
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // The release runs after super.onDestroy. Playback has already been paused by onStop
        // before this point.
        superVodPlayerView?.release()
    }


    override fun onStop() {
        super.onStop()
        superVodPlayerView?.onPause()
    }
}
