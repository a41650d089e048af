/*
 * Upload dialog that, once images upload, splits the comma-separated URL result and hands the URLs
 * out to the evaluation rows in row order, taking as many for each row as that row has picked
 * media. It then strips each row's trailing comma, dismisses the activity's upload dialog and
 * calls sendPostEvalaute.
 */
package com.lc.baishanbenmu.order.activity

import androidx.appcompat.app.AppCompatActivity

import com.lc.baishanbenmu.dialog.UploadDialog
import com.lc.baishanbenmu.utils.UtilsLog
import com.luck.picture.lib.entity.LocalMedia

/**
 * context must be non-null; the !! throws otherwise.
 */
class SendGoodsEvaluationUploadDialog(
    private val activity: SendGoodsEvaluationActivity,
    uploadList: List<LocalMedia>, context: AppCompatActivity?
) :
    UploadDialog(context!!, uploadList, false) {
    private val uploadList: List<LocalMedia>
    init {

        this.uploadList = uploadList
    }

    protected override fun onUploadSuccess(picUrl: String) {
        UtilsLog.e("上传成功的图片=" + picUrl)
        // For example, "a,b,c" gives [a, b, c].
        val imgUrl: List<String> = picUrl.split(",")

        val urlList: MutableList<String?> = ArrayList()
        for (i in 0..imgUrl.size - 1) {
            urlList.add(imgUrl.get(i))
        }

        // Starting from an empty multiple_file, rows with 2 and 1 media and URLs a, b, c end as
        // "a,b" and "c".
        var pos = 0
        while (pos <= activity.listAdapter.data.size - 1) {
            val media_list_num = activity.listAdapter.getItem(pos).media_list.size
            if (media_list_num > 0) {
                var k = 0
                // Each pass consumes the head URL; the total media count must not exceed the URL
                // count, or urlList[0] throws.
                do {
                    activity.listAdapter.getItem(pos)?.multiple_file =
                        activity.listAdapter.getItem(pos)?.multiple_file + urlList[0] + ","
                    urlList.removeAt(0)
                    ++k
                } while (k < media_list_num)
            }
            // drop the trailing comma
            activity.listAdapter.getItem(pos)?.multiple_file =
                if (
                    activity.listAdapter.getItem(pos)?.multiple_file != null
                )
                    // Removes the last character, which is the comma appended after the row's
                    // final URL.
                    activity.listAdapter.getItem(pos)!!.multiple_file!!.substring(
                        0,
                        activity.listAdapter.getItem(pos)!!.multiple_file!!.length - 1
                    )
                else null
            UtilsLog.e(
                "multiple_file=" + activity.listAdapter.getItem(pos)
                    ?.multiple_file + "   pos =" + media_list_num
            )
            ++pos
        }

        // The dialog is dismissed before submitting so the evaluate request runs without it on
        // screen.
        activity.uploadDialog.dismiss()
        activity.sendPostEvalaute()
    }
}
