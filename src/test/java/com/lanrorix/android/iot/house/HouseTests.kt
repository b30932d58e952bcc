/*
 * Robolectric tests drive the house list and house detail screens against a stub server whose
 * state the tests edit directly. Helpers at the top log in a new user, add houses and devices into
 * that user's server-side maps, and run the edit-input page that an activity started. One more
 * helper flattens a view tree. Before each test the class resets the install, then the test opens
 * its activity and waits until the screen shows server data. It taps views and checks both what is
 * shown and what the server state now holds. Started activities are read through Robolectric
 * shadows and, where a result matters, handed back with receiveResult.
 */
package com.lanrorix.android.iot.house

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lanrorix.android.iot.app.databinding.DialogCommon2buttonLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemHousesLayoutBinding
import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.lanrorix.android.iot.module.common.ui.EditInputActivity
import com.lanrorix.android.iot.module.house.ui.HouseActivity
import com.lanrorix.android.iot.module.house.ui.HousesActivity
import com.lanrorix.android.iot.stub.server.ServerState
import com.lanrorix.android.iot.testing.TestApi
import com.lanrorix.android.iot.testing.TestApi.tap
import com.yunh.anxin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

private fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A new user, logged in; each starts with a default house. */
private fun login(): ServerState.User {
    val state = TestApi.server.state()
    // A random eight-digit suffix after "137" gives each test its own account in the shared server
    // state, for example 13712345678.
    val user = state.addUser("137" + (10000000..99999999).random(), "86")
    TestApi.login(user)
    return user
}

/**
 * Writes the house straight into the user's server state instead of going through the app, and
 * returns its key. The key is "h" plus System.nanoTime(), so two houses added in one test get
 * different keys. The house is never default and always has the same province, city and codes.
 * Each extra device gets the key "d" plus the house key plus its index, so devices = 2 gives
 * indices 0 and 1, and these count toward the detail page's device total.
 */
private fun addHouse(user: ServerState.User, name: String, devices: Int = 0): String {
    val key = "h" + System.nanoTime()
    // Locks on the state object while changing its lists, so any other code that synchronizes on
    // the same object sees a whole house and its devices, never half of them.
    synchronized(TestApi.server.state()) {
        user.houses.add(mutableMapOf("house_key" to key, "name" to name, "is_default" to "false",
            "province" to "浙江省", "province_code" to "330000", "city" to "杭州市", "city_code" to "330100"))
        repeat(devices) { user.devices.add(mutableMapOf("house_key" to key, "device_key" to "d$key$it")) }
    }
    return key
}

/**
 * Polls until the newest toast matches, then asserts again, so a wait that ends without a match is
 * reported with the expected and actual text.
 */
private fun assertToast(text: String) {
    TestApi.waitUntil { TestApi.latestToast() == text }
    assertEquals(text, TestApi.latestToast())
}

/**
 * Returns null when no house has the key, which the delete test uses to prove the house was
 * removed.
 */
private fun houseOf(user: ServerState.User, key: String) = user.houses.firstOrNull { it["house_key"] == key }

/** Runs the edit_input page the activity started, types text and submits it. */
private fun submitEditInput(from: Activity, text: String): EditInputActivity {
    // peekNextStartedActivity leaves the intent queued, so the add test can call this twice on the
    // same started page and a later nextStartedActivity still finds it.
    val intent = shadowOf(from).peekNextStartedActivity()
    assertEquals(EditInputActivity::class.java.name, intent.component!!.className)
    // Builds a separate EditInputActivity from the caller's intent, so the page runs with whatever
    // extras were set. setup takes it through create, start and resume.
    val page = Robolectric.buildActivity(EditInputActivity::class.java, intent).setup().get()
    page.mBinding.etContent.setText(text)
    // Submitting through the button runs the page's own handling. Callers then judge the outcome
    // from toasts, finishing or the server state.
    tap(page.mBinding.tvSubmit)
    return page
}

/**
 * Lists a view and all its descendants depth-first, root first. A view that is not a ViewGroup
 * yields only itself. The tests search this list for the picker's wheels and its confirm text
 * anywhere under the content view.
 */
private fun views(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

/**
 * Covers the house list: listing houses, picker mode through the is_edit extra, and adding a house
 * through the edit-input page.
 */
@RunWith(RobolectricTestRunner::class)
class HousesActivityTest {

    @Before
    fun setUp() = TestApi.freshInstall()

    // Reads bindings only from the children currently attached, in layout order. Rows not yet laid
    // out are missing, so callers wait for the count they expect. Holders of any other type or
    // binding are dropped.
    private fun rows(activity: HousesActivity): List<ItemHousesLayoutBinding> {
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        return recycler.children.mapNotNull {
            (recycler.getChildViewHolder(it) as? BindingViewHolder<*>)?.binding as? ItemHousesLayoutBinding
        }.toList()
    }

    // Polls until exactly count rows show, because the list fills after a load. count includes the
    // default house every new user starts with, so one added house means 2.
    private fun open(intent: Intent? = null, count: Int): Pair<HousesActivity, List<ItemHousesLayoutBinding>> {
        val activity = Robolectric.buildActivity(HousesActivity::class.java, intent).setup().get()
        TestApi.waitUntil { rows(activity).size == count }
        return activity to rows(activity)
    }

    @Test
    fun listsTheUsersHousesAndARowOpensItsDetail() {
        val user = login()
        val key = addHouse(user, "老家")
        val (list, rows) = open(count = 2)
        assertEquals(listOf("我的家", "老家"), rows.map { it.tvName.text.toString() })
        // The default house's address is expected to be empty. The added house shows its province
        // directly followed by its city, with no separator.
        assertEquals(listOf("", "浙江省杭州市"), rows.map { it.tvAddress.text.toString() })

        // Without is_edit, a tap starts the detail page with the house key and its is_default
        // flag, both as strings.
        tap(rows[1].root)
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(HouseActivity::class.java.name, detail.component!!.className)
        assertEquals(key, detail.getStringExtra("house_key"))
        assertEquals("false", detail.getStringExtra("is_default"))
    }

    @Test
    fun pickerModeReturnsTheTappedHouse() {
        val key = addHouse(login(), "公司")
        // With is_edit set to true, the list acts as a chooser: it returns a house instead of
        // opening its detail.
        val intent = Intent().putExtra("is_edit", true)
        val (list, rows) = open(intent, 2)
        tap(rows[1].root)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        // The result carries the whole house as a Serializable EndusersHouses, not only its key.
        assertEquals(key, (shadowOf(list).resultIntent.getSerializableExtra("house") as EndusersHouses).house_key)
        assertTrue(list.isFinishing)
        assertNull(shadowOf(list).nextStartedActivity)
    }

    @Test
    fun addingPostsTheNameOpensTheNewHouseAndTheListReloads() {
        val user = login()
        val (list, _) = open(count = 1)
        // The add button opens the edit-input page with edit_id house_add. That page, not the
        // list, creates the house.
        tap(list.mBinding.tvSubmit)
        assertEquals("house_add", shadowOf(list).peekNextStartedActivity().getStringExtra("edit_id"))

        // A refused name shows the server's message and the page stays.
        val refused = submitEditInput(list, "  ")
        assertToast("name 不能为空")
        assertFalse(refused.isFinishing)

        // A second page is built from the same peeked intent and submits a valid name.
        val page = submitEditInput(list, "新家")
        TestApi.waitUntil { page.isFinishing }
        // The new house is expected to be appended last to the user's server-side list.
        val added = user.houses.last()
        assertEquals("新家", added["name"])
        // The edit-input page starts the detail page itself, so the started intent is read from
        // the page's shadow, not the list's.
        val detail = shadowOf(page).nextStartedActivity
        assertEquals(HouseActivity::class.java.name, detail.component!!.className)
        assertEquals(added["house_key"], detail.getStringExtra("house_key"))
        assertEquals("false", detail.getStringExtra("is_default"))
        // EBUpdateHouses reloads the list.
        TestApi.waitUntil { rows(list).size == 2 }
        assertEquals("新家", rows(list)[1].tvName.text.toString())
    }
}

/**
 * Covers the house detail page in edit mode, where a house_key is given, and in add mode, where
 * house_key is null.
 */
@RunWith(RobolectricTestRunner::class)
class HouseActivityTest {

    @Before
    fun setUp() = TestApi.freshInstall()

    /**
     * Passes the key and is_default as string extras. With a key it waits until the name field
     * fills from the server. With null there is nothing to load, so it returns at once.
     */
    private fun open(key: String?, isDefault: String = "false"): HouseActivity {
        val intent = Intent().putExtra("house_key", key).putExtra("is_default", isDefault)
        val activity = Robolectric.buildActivity(HouseActivity::class.java, intent).setup().get()
        TestApi.waitUntil { key == null || activity.mBinding.tvName.text.isNotEmpty() }
        return activity
    }

    /** Turns the province and city wheels of the shown picker as a finger would, then 确定. */
    private fun pick(activity: HouseActivity, province: Int, city: Int) {
        val content = activity.findViewById<View>(android.R.id.content)!!
        // Takes the first NumberPicker in tree order as the province wheel and the second as the
        // city wheel.
        val wheels = views(content).filterIsInstance<NumberPicker>()
        listOf(province, city).forEachIndexed { i, value ->
            ReflectionHelpers.callInstanceMethod<Any>(wheels[i], "setValueInternal",
                ClassParameter.from(Int::class.javaPrimitiveType, value),
                ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        }
        // Only a shown view with this text qualifies, so hidden views with the same text elsewhere
        // in the tree are skipped.
        tap(views(content).first { it is TextView && it.text == "确定" && it.isShown })
    }

    @Test
    fun detailShowsTheHouseAndRenamesItThroughEditInput() {
        val user = login()
        // Two devices in this house are expected to make the device label read 2个设备.
        val key = addHouse(user, "老家", devices = 2)
        val detail = open(key)
        assertEquals("老家", detail.mBinding.tvName.text.toString())
        assertEquals("浙江省杭州市", detail.mBinding.tvAddress.text.toString())
        assertEquals("2个设备", detail.mBinding.tvDevice.text.toString())

        tap(detail.mBinding.tvName)
        // The name tap starts edit-input for a result, with edit_id house_edit and the current
        // name as content.
        val started = shadowOf(detail).peekNextStartedActivityForResult()
        assertEquals("house_edit", started.intent.getStringExtra("edit_id"))
        assertEquals("老家", started.intent.getStringExtra("content"))
        val page = submitEditInput(detail, "新名字")
        TestApi.waitUntil { page.isFinishing }
        // The edit-input page saves the name to the server itself. The detail page's text changes
        // only once the result is delivered below.
        assertEquals("新名字", houseOf(user, key)!!["name"])
        // Robolectric does not route the page's result back to the detail page by itself, so it is
        // delivered by hand.
        shadowOf(detail).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals("新名字", detail.mBinding.tvName.text.toString())
    }

    @Test
    fun pickedAddressIsSavedWithItsCodes() {
        val user = login()
        val key = addHouse(user, "老家")
        val detail = open(key)
        tap(detail.mBinding.tvAddress)
        // Wheel values 3 and 1 are the positions whose province and city names and codes are
        // asserted below.
        pick(detail, 3, 1)
        TestApi.waitUntil { detail.isFinishing }
        assertToast("编辑成功")
        val saved = houseOf(user, key)!!
        // The name is kept, while both the name and the code of the province and the city are
        // replaced.
        assertEquals(listOf("老家", "广东省", "440000", "深圳市", "440300"),
            listOf("name", "province", "province_code", "city", "city_code").map { saved[it] })
    }

    @Test
    fun onlyAHouseThatIsNotTheDefaultIsDeletedAfterConfirming() {
        val user = login()
        // The user's first house is opened as the default one. It is expected to have no delete
        // action and a name that cannot be tapped.
        val default = open(user.houses[0]["house_key"] as String, "true")
        assertEquals(View.GONE, default.mBinding.titlebar.tvRight.visibility)
        assertFalse(default.mBinding.tvName.hasOnClickListeners())

        val key = addHouse(user, "老家", devices = 1)
        val detail = open(key)
        assertEquals("删除家庭", detail.mBinding.titlebar.tvRight.text.toString())
        // Taps delete, finds the dialog by the tag delete_house, taps the chosen button, then
        // checks the dialog is gone whichever button was used.
        fun confirm(button: (DialogCommon2buttonLayoutBinding) -> View) {
            tap(detail.mBinding.titlebar.tvRight)
            val dialog = detail.supportFragmentManager.findFragmentByTag("delete_house") as CustomDialog<*>
            tap(button(dialog.mBinding as DialogCommon2buttonLayoutBinding))
            assertNull(detail.supportFragmentManager.findFragmentByTag("delete_house"))
        }
        confirm { it.tvCancel }
        // Cancelling must send no DELETE request for this house.
        assertNull(TestApi.server.lastRequest("DELETE", "/api/v1/endusers/houses/$key/"))

        confirm { it.tvSure }
        TestApi.waitUntil { detail.isFinishing }
        assertToast("删除成功")
        assertNull(houseOf(user, key))
        // The test expects the user's device list to be empty afterwards, including the one device
        // added with this house.
        assertTrue(user.devices.isEmpty())
    }

    @Test
    fun addModeAsksForANameThenSavesItWithThePickedAddress() {
        val user = login()
        // A null key puts the page in add mode, where the device count is hidden.
        val add = open(null)
        assertEquals(View.GONE, add.mBinding.tvDevice.visibility)
        // The name page opens at once, the picker shows beneath it.
        val name = shadowOf(add).peekNextStartedActivityForResult()
        tap(add.mBinding.tvSubmit)
        // Submitting without a name shows a prompt and creates nothing: the user still has only
        // the default house.
        assertToast("请填写名称")
        assertEquals(1, user.houses.size)

        // A province without cities is its own city.
        pick(add, 4, 0)
        // The address joins province and city, so a city equal to its province shows the name
        // twice.
        assertEquals("澳门特别行政区澳门特别行政区", add.mBinding.tvAddress.text.toString())
        val page = submitEditInput(add, "别墅")
        // Delivering the page's result sets the name, and only after that does submit save the
        // house.
        shadowOf(add).receiveResult(name.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        tap(add.mBinding.tvSubmit)
        TestApi.waitUntil { add.isFinishing }
        assertToast("新增成功")
        val saved = user.houses.last()
        // The city is expected to take the province's name and code.
        assertEquals(listOf("别墅", "false", "澳门特别行政区", "820000", "澳门特别行政区", "820000"),
            listOf("name", "is_default", "province", "province_code", "city", "city_code").map { saved[it] })
    }
}
