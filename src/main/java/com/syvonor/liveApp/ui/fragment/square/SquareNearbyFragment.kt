/*
 * Shows a paged feed of nearby posts whose request coordinates follow the device location. Opening
 * the screen or pulling to refresh first checks location permission. It then reads the newest
 * cached location fix on a background thread and posts the result to the view's UI thread;
 * onLocationResolved stores any coordinates and loads page 1. Scrolling to the bottom only
 * requests the next page with the coordinates already held. The fields latitude, longitude,
 * locationReady and currentPage carry state between these steps, and follow-state events from the
 * event bus update rows in place.
 */
package com.syvonor.liveApp.ui.fragment.square

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.compat.CompatHelper
import app.live.request.BaseRequest
import app.live.request.HttpRequestImpl
import app.permission.PermissionHelper
import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserFollowStateEvent
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.account.PersonalHomeActivity
import com.syvonor.liveApp.ui.activity.square.DynamicDetailActivity
import com.syvonor.liveApp.ui.adapter.SquareFeedAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import interceptor.PermissionInterceptor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.LocationPermissions
import permissions.PermissionItem
import permissions.PermissionRequest
import binding.bindView
import java.util.concurrent.Executors

/**
 * 广场「附近」：首次进入请求定位，进入 Fragment 总加载；下拉刷新会再次定位；
 * 下滑加载下一页仅请求接口。
 */
class SquareNearbyFragment : AppFragment<HomeActivity>(), OnRefreshLoadMoreListener {

    /**
     * Created in initView and null until then, so every use goes through a safe call.
     */
    private var adapter: SquareFeedAdapter? = null

    /**
     * Gates refresh loads in loadNearbyPage. It becomes true once coordinates resolve or
     * permission is denied, so a denial still allows loading with the default coordinates.
     */
    private var locationReady: Boolean = false
    /**
     * Last page that added rows; onLoadMore asks for currentPage + 1.
     */
    private var currentPage: Int = 1
    /**
     * Starts at the defaults and keeps the last resolved values when a later lookup yields null.
     */
    private var latitude: Double = DEFAULT_LATITUDE
    private var longitude: Double = DEFAULT_LONGITUDE

    private val recyclerView: RecyclerView? by bindView(R.id.rv_square_nearby)

    private val refreshLayout: SmartRefreshLayout? by bindView(R.id.rl_square_nearby_refresh)

    override fun getLayoutId(): Int = R.layout.square_nearby_fragment

    override fun initView() {
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this@SquareNearbyFragment.adapter = SquareFeedAdapter(context).apply {
                setEmptyLayout(R.layout.empty_data_layout)
            }
            // Row clicks open the post detail; getOrNull ignores a position outside the current
            // data.
            this@SquareNearbyFragment.adapter?.setOnItemClickListener { _, _, position ->
                val item = this@SquareNearbyFragment.adapter?.data?.getOrNull(position) ?: return@setOnItemClickListener
                startActivity(DynamicDetailActivity.createIntent(requireContext(), item.getId()))
            }
            // Avatar clicks open the author's personal home page.
            this@SquareNearbyFragment.adapter?.setOnChildClickListener(R.id.iv_square_avatar) { _, _, position ->
                val context = requireContext()
                val item = this@SquareNearbyFragment.adapter?.data?.getOrNull(position)
                startActivity(PersonalHomeActivity.createIntent(context, item!!.getUserId()))
            }
            setAdapter(this@SquareNearbyFragment.adapter)
        }
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        requestLocationThenLoad(refresh = true)
    }

    /**
     * Unregisters before super, so no event reaches a destroyed fragment.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    private fun locationPermissions(): List<PermissionItem> =
        listOf(LocationPermissions.fineLocation(), LocationPermissions.coarseLocation())

    /**
     * When both fine and coarse location are already available, the prompt is skipped and the
     * location is resolved at once. Otherwise a permission request starts, and its callback
     * carries the refresh flag.
     */
    private fun requestLocationThenLoad(refresh: Boolean) {
        val permissions = locationPermissions()
        if (CompatHelper.allAvailable(requireContext(), permissions)) {
            resolveLocationAndLoad(refresh)
            return
        }

        val request = PermissionRequest(this)
        request.permissions(permissions)
        request.rationale = PermissionHelper(21)
        request.interceptor = PermissionInterceptor()
        request.checkMode = false
        request.request(SquareNearbyCallback(this, refresh))
    }

    private fun resolveLocationAndLoad(refresh: Boolean) {
        val fragment = this
        // The lookup runs on the shared single-thread executor, so overlapping refreshes are read
        // one after another, not in parallel.
        locationExecutor.execute {
            // Any thrown error becomes null, so the fragment keeps its current coordinates.
            val coordinates = try {
                fetchCurrentCoordinates()
            }
            catch (e: Throwable) {
                null
            }
            // If the view is already gone, nothing is posted and no load follows.
            fragment.view?.post(SquareRunnable(fragment, coordinates, refresh, 0))
        }
    }

    /**
     * Reads only cached fixes through getLastKnownLocation and never requests a fresh update, so a
     * device with no cached fix returns null.
     */
    @SuppressLint("MissingPermission")
    private fun fetchCurrentCoordinates(): Pair<Double, Double>? {
        val context = context ?: return null
        val locationManager = context.getSystemService(LocationManager::class.java) ?: return null
        val providers = listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER,
        )
        var bestLocation: Location? = null
        // Disabled providers and providers with no cached fix are skipped. Among the rest, the fix
        // with the largest time wins: a GPS fix at time 1000 and a network fix at 5000 yield the
        // network fix.
        for (provider in providers) {
            if (!locationManager.isProviderEnabled(provider)) {
                continue
            }
            val location = locationManager.getLastKnownLocation(provider) ?: continue
            if (bestLocation == null || location.time > bestLocation.time) {
                bestLocation = location
            }
        }
        return bestLocation?.let { Pair(it.latitude, it.longitude) }
    }

    private fun loadNearbyPage(page: Int, fromRefresh: Boolean) {
        // Only refresh loads wait for locationReady; load-more calls use whatever coordinates are
        // held.
        if (!locationReady && fromRefresh) {
            finishRefreshOrLoadMore(fromRefresh, success = false)
            return
        }
        // Without an attached activity no request is built, and the indicator is stopped as
        // failed.
        val activity = attachActivity
        if (activity == null) {
            finishRefreshOrLoadMore(fromRefresh, success = false)
            return
        }
        val request: BaseRequest = HttpRequestImpl(activity, 1)
        val api = SocialDynamicsApi()
        api.setPage(page)
        api.setPageSize(PAGE_SIZE)
        api.setType("nearby")
        api.setLatitude(latitude)
        api.setLongitude(longitude)
        api.resetRadius()
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<SocialDynamicsApi.Bean>>(activity) {
            // A failed refresh clears the list so stale rows are not shown. The indicator is
            // finished even when the fragment is detached.
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (isAdded) {
                    ToastUtils.show(throwable.message ?: "加载失败")
                    if (fromRefresh) {
                        adapter?.setData(mutableListOf())
                    }
                }
                finishRefreshOrLoadMore(fromRefresh, success = false)
            }

            override fun onHttpSuccess(data: HttpData<SocialDynamicsApi.Bean>) {
                // When the fragment is detached, this returns without stopping the refresh or
                // load-more indicator.
                if (!isAdded) return
                val body = data.data
                val list = body?.getList() ?: emptyList()
                val total = body?.getTotal() ?: 0
                val adapterRef = adapter
                when {
                    // A refresh or page 1 replaces the list and resets currentPage. A later page
                    // appends rows and advances currentPage only when it brought rows: if page 3
                    // comes back empty, currentPage stays 2 and the next load-more asks for page 3
                    // again.
                    fromRefresh || page == 1 -> {
                        currentPage = 1
                        adapterRef?.setData(list.toMutableList())
                    }
                    list.isNotEmpty() -> {
                        adapterRef?.addData(list.toMutableList())
                        currentPage = page
                    }
                }

                // Counts the adapter's total after the merge, not the size of this page.
                val loadedCount = adapterRef?.data?.size ?: 0
                val hasMore = computeHasMore(
                    pageListSize = list.size,
                    loadedCount = loadedCount,
                    serverTotal = total,
                )
                refreshLayout?.setNoMoreData(!hasMore)

                // A refresh always finishes as success. A load-more ends in the no-more-data state
                // when the page was empty or computeHasMore returned false.
                when {
                    fromRefresh -> refreshLayout?.finishRefresh(true)
                    list.isEmpty() -> refreshLayout?.finishLoadMoreWithNoMoreData()
                    !hasMore -> refreshLayout?.finishLoadMoreWithNoMoreData()
                    else -> refreshLayout?.finishLoadMore(true)
                }
            }
        })
    }

    /**
     * 分页触底是否还有下一页。
     * 本页条数为 0 或少于 [PAGE_SIZE] 时没有；服务端未返回 total（≤ 0）时视为还有，否则比较已加载条数与 [serverTotal]。
     */
    private fun computeHasMore(pageListSize: Int, loadedCount: Int, serverTotal: Int): Boolean {
        // With PAGE_SIZE 20, a full page with 40 loaded and a total of 45 gives true, and a total
        // of 40 gives false. A page of 12 gives false whatever the total.
        if (pageListSize == 0) return false
        if (pageListSize < PAGE_SIZE) return false
        if (serverTotal <= 0) return true
        return loadedCount < serverTotal
    }

    /**
     * Stops whichever indicator the call started: the pull-to-refresh header or the load-more
     * footer.
     */
    private fun finishRefreshOrLoadMore(fromRefresh: Boolean, success: Boolean) {
        if (fromRefresh) {
            refreshLayout?.finishRefresh(success)
        } else {
            refreshLayout?.finishLoadMore(success)
        }
    }

    /**
     * A refresh repeats the permission and location steps, so the coordinates can change.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestLocationThenLoad(refresh = true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadNearbyPage(page = currentPage + 1, fromRefresh = false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowStateEvent(event: UserFollowStateEvent) {
        // Updates rows only while the fragment is added.
        if (isAdded) {
            adapter?.updateFollowState(event.userId, event.isFollowed)
        }
    }

    companion object {

        @JvmStatic
        fun onLocationPermissionResult(fragment: SquareNearbyFragment, refresh: Boolean, grantedList: ArrayList<PermissionItem>, deniedList: ArrayList<PermissionItem>) { with(fragment) {
            if (!isAdded) return
            // With nothing denied, the location is resolved. Otherwise the held coordinates are
            // used and page 1 loads only for a refresh, so a denial with refresh false loads
            // nothing.
            if (deniedList.isEmpty()) {
                resolveLocationAndLoad(refresh)
                return
            }
            // 拒绝定位时使用默认坐标
            locationReady = true
            if (refresh) {
                loadNearbyPage(page = 1, fromRefresh = true)
            }
        } }

        @JvmStatic
        fun onLocationResolved(fragment: SquareNearbyFragment, coordinates: Pair<Double, Double>?, refresh: Boolean) { with(fragment) {
            if (!fragment.isAdded) return
            // Null coordinates keep the current latitude and longitude, which stay the defaults
            // until a lookup succeeds. locationReady is set either way, so the refresh gate opens.
            if (coordinates != null) {
                latitude = coordinates.first
                longitude = coordinates.second
            }
            locationReady = true
            // Page 1 loads even when refresh is false. onHttpSuccess still replaces the list
            // because page is 1, and fromRefresh only picks which indicator finishes.
            loadNearbyPage(page = 1, fromRefresh = refresh)
        } }

        /**
         * Also the size below which a returned page counts as the last one.
         */
        private const val PAGE_SIZE = 20
        private const val DEFAULT_NEARBY_RADIUS_METERS = 5000

        // 无法获取定位时使用（北京天安门大致区域）
        private const val DEFAULT_LATITUDE = 39.9042
        private const val DEFAULT_LONGITUDE = 116.4074

        /** 读取定位用的单线程池 */
        private val locationExecutor = Executors.newSingleThreadExecutor()
    }
}
