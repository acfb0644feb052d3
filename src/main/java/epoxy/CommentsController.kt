/*
 * Epoxy controller that turns a list of comments into one header model per comment and rebuilds
 * asynchronously whenever the list is replaced. Each model gets its own CommentViewModel built
 * from the container, activity, fragment manager and delegate passed to the constructor, together
 * with its comment and position. The first view model is also stored in Consts.firstViewModel.
 */
package epoxy

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.airbnb.epoxy.AsyncEpoxyController
import com.brilalor.gjirafavideo.CommentHeaderLayoutBindingModel_
import helpers.Consts
import helpers.IHelper
import helpers.Utils
import models.comments.CommentsModel
import viewmodels.adapters.CommentViewModel
import viewmodels.helpers.FontViewModel

class CommentsController(var container: FrameLayout, var isTopComments: Boolean, var videoEntityId: Int, var activity: Activity, var fragmentManager: FragmentManager, var commentsAdapterDelegate : IHelper.CommentsAdapterDelegate) : AsyncEpoxyController() {
    var itemComments = ArrayList<CommentsModel>()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        try {
            if (itemComments.size > 0) {
                for (position in itemComments.indices) {
                    val sharedViewModel = CommentViewModel(container,videoEntityId, activity, fragmentManager, itemComments[position], position, commentsAdapterDelegate)
                    if (position == 0) {
                        Consts.firstViewModel = sharedViewModel
                    }
                    val headerModel = CommentHeaderLayoutBindingModel_()
                        .id(itemComments[position].id)
                        .viewModel(sharedViewModel)
                        .fontViewModel(FontViewModel())
                        .localization(Utils.localizations)
                    // With three top comments, only index 2 is flagged as last. When not in
                    // top-comments mode, every comment's flag is set to false. The flag is written
                    // onto the comment objects themselves.
                    itemComments[position].isLastHeaderItem = isTopComments && position == itemComments.size - 1
                    headerModel.addTo(this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
