/*
 * Pages fragments in a ViewPager by keeping one fragment per position in the FragmentManager and
 * only showing or hiding it when the pager pages. The pager callbacks queue work on one shared
 * pending transaction, which finishUpdate commits and clears; notifyDataSetChanged does the same
 * on its own pass. Because getItemPosition always answers POSITION_NONE, each data change makes
 * the pager request every item again, and the items are found again by tag. Subclasses build
 * fragments in createFragment and may refresh the ones that are kept in notifyFragmentUpdate.
 */
package com.lanrorix.android.iot.common.widget

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

@Suppress("DEPRECATION")
abstract class NavigationAdapter<T>(private val fragmentManager: FragmentManager) : PagerAdapter() {

    protected val mDatas = ArrayList<T>()

    /**
     * Pending transaction. Null means nothing is queued, and each commit path resets it so the
     * next callback starts a fresh one.
     */
    private var mCurTransaction: FragmentTransaction? = null
    private var mCurrentPrimaryItem: Fragment? = null

    /**
     * Taken from the pager container in instantiateItem and null until the first page is built.
     * The tag matching in notifyDataSetChanged depends on it.
     */
    protected var containerId: Int? = null

    /**
     * 刷新adapter
     */
    open fun addAll(datas: ArrayList<T>) {
        mDatas.clear()
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    open fun getCurrentFragment() = mCurrentPrimaryItem

    override fun notifyDataSetChanged() {

        if (mCurTransaction == null)
            mCurTransaction = fragmentManager.beginTransaction()

        fragmentManager.fragments.forEach { fragment ->

            // Fragment是否缓存在内存中
            var position = -1

            // Finds the index whose tag maps to this fragment. While containerId is null no match
            // is possible, so every fragment in the manager is queued for removal.
            containerId?.let { cid ->
                for (i in mDatas.indices) {
                    if (fragmentManager.findFragmentByTag(makeFragmentName(cid, i)) == fragment) {
                        position = i
                        break
                    }
                }
            }

            // When the list shrinks from 3 items to 2, the fragment tagged id:2 is removed.
            // Fragments that stay and are attached get notifyFragmentUpdate.
            if (position == -1) {
                mCurTransaction?.remove(fragment)
            } else if (fragment.isAdded) {
                notifyFragmentUpdate(fragment, position)
            }
        }

        // This commit is synchronous, so removed fragments are already gone when the pager calls
        // instantiateItem and it searches by tag.
        mCurTransaction?.commitNowAllowingStateLoss()
        mCurTransaction = null

        super.notifyDataSetChanged()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as Fragment).view == view
    }

    override fun getCount() = mDatas.size

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    override fun saveState(): Parcelable? {
        return null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction()
        }

        val itemId = getItemId(position)
        //Do we already have this fragment?
        containerId = container.id
        val name = makeFragmentName(containerId!!, itemId)

        var fragment = fragmentManager.findFragmentByTag(name)
        // A fragment already held under this tag is only shown again, so its state and view
        // survive paging.
        if (fragment != null) {
            mCurTransaction?.show(fragment)
        } else {
            fragment = getItem(position)
            mCurTransaction?.add(container.id, fragment, name)
        }

        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false)
            fragment.userVisibleHint = false
        }

        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction()
        }

        val fragment = obj as Fragment
        // Hides instead of removing, which keeps the fragment in the manager for instantiateItem
        // to show later.
        mCurTransaction?.hide(fragment)
    }

    override fun finishUpdate(container: ViewGroup) {
        if (mCurTransaction != null) {
            // Errors are printed and swallowed, and finally still clears the field so the failed
            // transaction is not reused.
            try {
                mCurTransaction!!.commitNowAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mCurTransaction = null
            }
        }
    }

    abstract fun createFragment(data: T, position: Int): Fragment

    /**
     * 根据position创建Fragment
     */
    private fun getItem(position: Int): Fragment {
        return createFragment(getDataByPosition(position), position)
    }

    fun getDataByPosition(position: Int): T {
        return mDatas[position]
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if (fragment !== mCurrentPrimaryItem) {
            mCurrentPrimaryItem?.apply {
                setMenuVisibility(false)
                userVisibleHint = false
            }
            fragment.setMenuVisibility(true)
            fragment.userVisibleHint = true
            mCurrentPrimaryItem = fragment
        }
    }

    private fun getItemId(position: Int): Int {
        return position
    }

    open fun notifyFragmentUpdate(fragment: Fragment, position: Int) {}

    @Suppress("SameParameterValue")
    open fun makeFragmentName(viewId: Int, id: Int): String {
        // For example, viewId 5 and id 2 give android:switcher:5:id:2.
        return "android:switcher:" + viewId + ":" + "id:" + id
    }
}
