/*
 * Binds each logistics company entry to one list row, putting its name and its code into two text
 * views of the row layout. The adapter keeps no state of its own besides the list passed in.
 */
package com.lc.baishanbenmu.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.order.bean.LogisticsCompanyItem

class LogisticsCompanyListAdapter(data: MutableList<LogisticsCompanyItem.ListBean>?) : BaseQuickAdapter<LogisticsCompanyItem.ListBean, BaseViewHolder>(R.layout.item_logistics_company_view, data) {

    override fun convert(helper: BaseViewHolder, item: LogisticsCompanyItem.ListBean) {

        helper.setText(R.id.item_logistics_title_tv, item.name)
        helper.setText(R.id.item_logistics_code_tv, item.code)

    }
}
