/*
 * Fetches the help tabs from the current host and sorts tabs and their questions by their order
 * fields. It then converts them into HelpItem objects, each holding a HelpQuestionBean. The
 * result, or an empty list on any failure, is emitted to the view model's helpDataFlow, so callers
 * observe the outcome through the flow rather than a return value.
 */
package app.help

import app.account2.AppParams
import app.network.HostRegistry
import app.styles.AppLog
import com.drake.net.Get
import com.cybenia.tv.vod.activity.my.help.HelpQuestionBean
import com.cybenia.tv.vod.activity.my.help.HelpQuestionContentButton
import com.cybenia.tv.vod.activity.my.help.HelpQuestionData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Headers.Companion.toHeaders
import app.json.JsonResponseConverter

class HelpDataRequest(private val viewModel: HelpCrashViewModel) {

    @Suppress("DEPRECATION")
    suspend fun request(scope: CoroutineScope) {
        try {
            // The base URL is read on each request, so a host change applies to the next load.
            val baseUrl = HostRegistry.getInstance().hostConfig.getBaseUrl();
            val url = "$baseUrl/common/help/detail.json"

            // Sends the common request parameters as headers and parses the body with
            // JsonResponseConverter; await suspends until the decoded response is ready.
            val list = scope.Get<HelpCrashResponseBean>(url) {
                setHeaders(AppParams.buildParams().toHeaders())
                setClient(ClientSpecConfigurator)
                converter = JsonResponseConverter()
            }.await()

            val helpItems = mutableListOf<HelpItem>()
            // A null tabData skips conversion, so an empty list is emitted as a normal result
            // rather than through the catch block.
            list.tabData?.let {
                if (it.size > 1) {
                    // compareValues puts a null tabOrder first, e.g. orders 3, null, 1 become
                    // null, 1, 3; tabs with equal order keep the server's order, and questions are
                    // sorted the same way below.
                    it.sortWith { a, b ->
                        compareValues(a.tabOrder, b.tabOrder)
                    }
                }
                it.forEach { tabResponse ->
                    val isSelected = false
                    val helpItem = HelpItem()
                    helpItem.tabId = tabResponse.tabId
                    helpItem.tabName = tabResponse.tabName

                    tabResponse.helpDetails?.let { helpQuestionDetails ->
                        if (helpQuestionDetails.size > 1) {
                            helpQuestionDetails.sortWith { a, b ->
                                compareValues(a.order, b.order)
                            }
                        }
                    }
                    val questionBean = HelpQuestionBean()
                    val questionDatas = mutableListOf<HelpQuestionData>()
                    // helpDetails is declared non-null, so a missing list fails the whole request
                    tabResponse.helpDetails.forEach { details ->
                        val buttons = mutableListOf<HelpQuestionContentButton>()
                        details.buttonsJson?.forEach { buttonsResponse ->
                            val buttonName = buttonsResponse.buttonName
                            val buttonId = buttonsResponse.buttonId
                            val button =
                                HelpQuestionContentButton(buttonId, buttonName)
                            buttons.add(button)
                        }
                        val id = details.id
                        val title = details.title
                        // A missing description becomes an empty string; id and title are passed
                        // through as received.
                        val content = details.desc ?: ""

                        val questionData =
                            HelpQuestionData(
                                id,
                                title,
                                content,
                                buttons,
                                isSelected
                            )
                        questionDatas.add(questionData)
                    }

                    questionBean.helpQuestionData = questionDatas
                    helpItem.questionBean = questionBean
                    helpItems.add(helpItem)
                }
            }
            viewModel.helpDataFlow.emit(helpItems)
        } catch (e: Throwable) {
            viewModel.helpDataFlow.emit(mutableListOf())
            AppLog.logDebug(e.localizedMessage)
        }
    }
}

/** Loads the help tabs in the view model's scope; the result arrives through helpDataFlow. */
fun HelpCrashViewModel.requestHelpData() {
    // Runs in viewModelScope, so the request is cancelled when the view model is cleared; each
    // call starts a separate request.
    viewModelScope.launch { HelpDataRequest(this@requestHelpData).request(this) }
}
