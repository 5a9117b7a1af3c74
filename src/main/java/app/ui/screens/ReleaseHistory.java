/*
 * Holds the app's release history as one static, ordered list of versions, each pairing a version
 * string with its list of change entries, and offers a helper that cuts that list down to its
 * first few versions. Every list is built through the nested ListFactory, which hands the varargs
 * array to Kotlin's listOf, so the data reads the same as Kotlin code. The list is filled once,
 * when the class is initialized, and is not changed afterwards by any code here. Callers read the
 * public field directly or call getRecentVersions. The recent-versions helper relies only on
 * position, so the list has to stay newest first.
 */
package app.ui.screens;

import kotlin.collections.CollectionsKt;
import java.util.List;

/**
 * Marking the class abstract only blocks direct instantiation with new; every member is static, so
 * callers reach the data through the class name and no instance state is involved.
 */
public abstract class ReleaseHistory {
    // Kotlin's listOf, under the name the data below calls it by.
    private static final class ListFactory {
        /**
         * The generic varargs parameter would normally trigger a heap-pollution warning at every
         * call site. The annotation is allowed because the method is static, and it suits this
         * code because the method never writes into the array or exposes it as a differently typed
         * array; it only passes the array on.
         */
        @SafeVarargs
        static <T> List<T> listOf(T... items) {
            // Kotlin's listOf wraps a non-empty array as a fixed-size java.util.List and returns
            // an empty list for zero arguments. Through this Java reference, add or remove
            // therefore throws UnsupportedOperationException. Each varargs call builds a new
            // array, so no other code holds a reference that could change the wrapped elements.
            // For example, listOf(a, b) gives a two-element list in the order a, b.
            return CollectionsKt.listOf(items);
        }
    }

    /**
     * Entries run from newest to oldest: the first element is v2.0.5 and the last is v1.0.0.
     * Nothing sorts by the version string, so a new release must be inserted at the front, or
     * getRecentVersions will return the wrong entries. Within each version, the first
     * ChangelogItem argument is one of three category label strings and the second is the
     * description; items keep the order written, and categories may be interleaved rather than
     * grouped. The field is final, so it cannot be reassigned, and the lists from ListFactory
     * cannot grow or shrink. The whole structure is built during static initialization of this
     * class.
     */
    public static final List<ChangelogVersion> versions = ListFactory.listOf(
            new ChangelogVersion(
                    "v2.0.5",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "支持使用Client分析后导入大狗记"),
                            new ChangelogItem("优化", "MCP Server页面的易用性"),
                            new ChangelogItem("修复", "部分场景下，客户端的解析返回不完整问题"),
                            new ChangelogItem("修复", "原始输入不能删除的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v2.0.4",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "MCP服务，在支持的应用（如Xiaomi miclaw等）内可通过自然语言调用工具，优化AI Native生态体验"),
                            new ChangelogItem("新增", "全选模式支持批量归档")
                    )
            ),
            new ChangelogVersion(
                    "v2.0.3",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "新版全局搜索，支持在更多页面启用搜索，支持查找更多内容（如分组）"),
                            new ChangelogItem("新增", "新版滑动交互与新版弹簧动画"),
                            new ChangelogItem("新增", "记忆页2.0二期改版，优化顶栏效果"),
                            new ChangelogItem("优化", "选择记忆抽屉的记忆样式"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v2.0.2",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "新版分类栏，优化分类的视觉效果"),
                            new ChangelogItem("新增", "双击底栏选中图标回到顶部"),
                            new ChangelogItem("优化", "实验性功能的文案"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v2.0.1",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "实验性功能：节省模式，开启后可降低图片识别的费用，识别精度可能会降低")
                    )
            ),
            new ChangelogVersion(
                    "v2.0.0",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "全新记忆体系，每条记忆由 AI 总结与多个子项组成，多码、多日程不再拆分为多条记忆，解决长期记忆与短期待办的冲突问题"),
                            new ChangelogItem("新增", "彩色通知图标，在部分支持的系统上拥有更美观的通知效果"),
                            new ChangelogItem("新增", "详情页提要区域，以自然语言描述记忆内容"),
                            new ChangelogItem("新增", "子项级别的通知与完成状态，多个内容互不干扰"),
                            new ChangelogItem("新增", "重构记忆详情页操作区，交互与视觉效果更优秀"),
                            new ChangelogItem("优化", "AI 总结质量，支持新闻、商品资讯、社交媒体等更多内容类型，真正提炼关键信息"),
                            new ChangelogItem("优化", "图片识别效果，纯图片场景的描述更准确"),
                            new ChangelogItem("优化", "详情页结构化内容展示效果"),
                            new ChangelogItem("优化", "精简了冗余设置项，同时移除了记忆级别的完成状态"),
                            new ChangelogItem("优化", "多处UI效果"),
                            new ChangelogItem("优化", "多处动效与细节")
                    )
            ),
            new ChangelogVersion(
                    "v1.3.2",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "备份与恢复功能，可设置自动备份数据"),
                            new ChangelogItem("新增", "记忆的导入与导出，可通过文件进行恢复数据"),
                            new ChangelogItem("新增", "设备间迁移记忆，方便多设备使用的用户"),
                            new ChangelogItem("新增", "导入记忆时可以快速选择新增的记忆"),
                            new ChangelogItem("新增", "接入金标联盟文件Picker，在支持的系统上可以弹出系统级的文件Picker选择界面，无需权限，安全读取"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.3.1",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "待办升级为记忆，更易用、更省心"),
                            new ChangelogItem("新增", "分组功能，可以通过自然语言描述，让AI帮你对特定内容进行分类，同一条记忆可以匹配多个分组"),
                            new ChangelogItem("新增", "分割线开关，可自由开关分割线效果"),
                            new ChangelogItem("优化", "设置页描述，根据最新功能进行优化，去除部分无用描述"),
                            new ChangelogItem("优化", "全选样式，更符合直觉"),
                            new ChangelogItem("优化", "记忆页与提醒事项页顶栏间距，增强页面呼吸感"),
                            new ChangelogItem("优化", "底栏玻璃效果，更通透灵动"),
                            new ChangelogItem("优化", "玻璃的高光效果"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.3.0",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "升级页面架构，修复若干架构遗留问题"),
                            new ChangelogItem("新增", "预测性返回手势动画开关"),
                            new ChangelogItem("修复", "分类在展开收起时不能保留状态的问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.2.9",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "降噪设计，开启后可关闭部分玻璃效果"),
                            new ChangelogItem("优化", "添加待办页的细节显示问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.2.8",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "米灰主题，开启后全局开关将变为蓝色"),
                            new ChangelogItem("新增", "添加待办页支持跟随主题色"),
                            new ChangelogItem("新增", "主题色全局生效开关，可拓展主题色范围"),
                            new ChangelogItem("优化", "分类选项的对比度")
                    )
            ),
            new ChangelogVersion(
                    "v1.2.7",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "横屏UI适配，同时适配Pad类设备"),
                            new ChangelogItem("修复", "横屏下UI被异常放大的问题"),
                            new ChangelogItem("修复", "部分场景下，当待办设置了定时提醒时间时，通知仍然会立即显示的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.2.6",
                    ListFactory.listOf(
                            new ChangelogItem("优化", "首页标题名称"),
                            new ChangelogItem("修复", "后台下载更新时通知反复发送的问题"),
                            new ChangelogItem("修复", "部分返回结果无法解析的问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.2.5",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "待办事项页设置实时时，可以选择选择发送通知的方式"),
                            new ChangelogItem("新增", "首页可以区分是否为定时待办，并且选择发送通知的方式"),
                            new ChangelogItem("新增", "定时与即时实时动态的标签区分"),
                            new ChangelogItem("新增", "待办事项可以区分今天的已过期待办"),
                            new ChangelogItem("修复", "设置定时后定时通知失效的问题"),
                            new ChangelogItem("修复", "分析成功后可能会出现通知更新失败的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.2.4",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "欢迎使用大狗记！")
                    )
            ),
            new ChangelogVersion(
                    "v1.2.3",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "适配Android 12-Android 15设备"),
                            new ChangelogItem("新增", "适配Harmony OS 3.0-Harmony OS 6（卓易通）设备"),
                            new ChangelogItem("修复", "移除32位适配")
                    )
            ),
            new ChangelogVersion(
                    "v1.2.2",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "内容的键盘避让，且在弹出输入法时可以滑动页面"),
                            new ChangelogItem("新增", "更新可以后台下载，同时支持下载的实时动态通知"),
                            new ChangelogItem("新增", "本地待办与AI待办的输入框在一侧无内容时可以互通"),
                            new ChangelogItem("新增", "提醒事项如果分析失败，可以提前发送失败通知"),
                            new ChangelogItem("优化", "取件码的识别效果"),
                            new ChangelogItem("优化", "分类选择器的体验"),
                            new ChangelogItem("优化", "自动更新的检查节点"),
                            new ChangelogItem("优化", "下载框大小变化的动效"),
                            new ChangelogItem("优化", "提醒事项的提醒时间"),
                            new ChangelogItem("优化", "下载框文本可能会出现错位的问题"),
                            new ChangelogItem("修复", "普通待办在启动应用时会重复发送通知的问题"),
                            new ChangelogItem("修复", "多取件码拆分的部分问题"),
                            new ChangelogItem("修复", "分类选择页返回页面不正确的问题"),
                            new ChangelogItem("修复", "部分场景分类无法修改的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.2.1",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "全新解析流程，大幅提高解析成功率"),
                            new ChangelogItem("新增", "新版后台处理流程，增强后台识别成功率"),
                            new ChangelogItem("新增", "新版待办添加页，优化页面布局，提升添加体验"),
                            new ChangelogItem("新增", "新版分类选择器，支持添加待办和详情页编辑"),
                            new ChangelogItem("新增", "抢票日程识别，可单独拆分演唱会/音乐节/机票/火车票/汽车票/商品预约日程"),
                            new ChangelogItem("优化", "分析超时的体验，去除额外的超时检测"),
                            new ChangelogItem("优化", "「已完成」分类开关的逻辑"),
                            new ChangelogItem("优化", "「已完成」分类的返回体验"),
                            new ChangelogItem("优化", "部分页面的文案"),
                            new ChangelogItem("优化", "部分分类的色彩"),
                            new ChangelogItem("修复", "大屏机器添加抽屉高度计算错误的问题"),
                            new ChangelogItem("修复", "输入自定义模型时键盘自动收起的问题"),
                            new ChangelogItem("修复", "后台分析开关在启用后无法点击的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.2.0",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "自定义排序功能，可通过拖拽设置顺序与主页"),
                            new ChangelogItem("优化", "超时重试机制与超时提醒"),
                            new ChangelogItem("优化", "部分页面的流畅度"),
                            new ChangelogItem("优化", "分析失败后的自动重试机制"),
                            new ChangelogItem("优化", "大尺寸机型的显示大小"),
                            new ChangelogItem("优化", "设置页的易用性"),
                            new ChangelogItem("优化", "待办编辑页的兜底与同步机制"),
                            new ChangelogItem("修复", "部分界面在大字体下显示错位的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.1.9",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "支持已完成待办单独分类展示"),
                            new ChangelogItem("新增", "有已完成待办时，可以通过菜单一键删除已完成待办"),
                            new ChangelogItem("新增", "AI功能说明的快速引导"),
                            new ChangelogItem("优化", "常见快递公司logo的语义识别，提高分辨成功率"),
                            new ChangelogItem("优化", "设置页分类层级"),
                            new ChangelogItem("优化", "应用的显示大小"),
                            new ChangelogItem("优化", "新版分类栏的易用性体验"),
                            new ChangelogItem("优化", "tab栏图标与文案"),
                            new ChangelogItem("优化", "对话框的按钮显示效果"),
                            new ChangelogItem("修复", "部分场景未检测AI功能开启情况的问题"),
                            new ChangelogItem("修复", "未完成提醒显示错误的问题"),
                            new ChangelogItem("修复", "失败任务被错误重新触发的问题"),
                            new ChangelogItem("修复", "待办页在无待办时未显示无待办提醒的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.1.8",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "美学体验升级，全局顶栏支持模糊效果"),
                            new ChangelogItem("新增", "待办事项支持显示过期未完成的待办，同时提醒已过期"),
                            new ChangelogItem("优化", "状态栏标题的显示长度，支持显示更长的长度"),
                            new ChangelogItem("优化", "同一个任务处理两次的问题"),
                            new ChangelogItem("优化", "提醒事项的提醒逻辑"),
                            new ChangelogItem("修复", "过期待办会被重新推送的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.1.7",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "美学体验升级，优化首页tab栏效果"),
                            new ChangelogItem("新增", "「时间线」更名「提醒事项」，语义更明确"),
                            new ChangelogItem("新增", "Beta版更新检测，感谢您的支持"),
                            new ChangelogItem("优化", "首页字重与排版效果"),
                            new ChangelogItem("优化", "主题色彩表现"),
                            new ChangelogItem("优化", "通知未删除时，可能会重复推送通知的问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.1.6",
                    ListFactory.listOf(
                            new ChangelogItem("修复", "部分取餐码解析错误的问题"),
                            new ChangelogItem("优化", "细分场景的识别效果"),
                            new ChangelogItem("优化", "模型返回异常结果的兜底能力")
                    )
            ),
            new ChangelogVersion(
                    "v1.1.5",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "超时状态提醒，超时后AI未返回结果将弹出分析失败提醒"),
                            new ChangelogItem("新增", "取消分析功能，可手动取消分析任务"),
                            new ChangelogItem("优化", "进一步提高识别速度，可能会影响AI分析结果准确度"),
                            new ChangelogItem("优化", "多码解析性能，提高解析速度"),
                            new ChangelogItem("优化", "重试机制，提高限流情况下的成功概率"),
                            new ChangelogItem("优化", "尝试提高全部场景的分析效果"),
                            new ChangelogItem("修复", "AI分析失败状态不更新的问题"),
                            new ChangelogItem("修复", "分类选择在页面切换后失效的问题"),
                            new ChangelogItem("修复", "页面跳转时，列表滚动位置不能保持的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.1.4",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "完全重构分析流程，大幅提高分析速度与成功性"),
                            new ChangelogItem("新增", "重启应用时，对于开启了实时动态且未手动关闭或点击完成的待办，会重新发送通知"),
                            new ChangelogItem("新增", "重启应用时，对于未完成的分析，如果开启了自动重试，将自动重试"),
                            new ChangelogItem("优化", "多码场景AI返回结果可能会被截断的问题"),
                            new ChangelogItem("优化", "增强随手记的总结效果，可能会影响AI分析结果准确度"),
                            new ChangelogItem("优化", "汉字取餐码的识别效果"),
                            new ChangelogItem("修复", "可能导致分享无法自动AI分析的部分问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.1.3",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "更新弹窗的链接解析"),
                            new ChangelogItem("新增", "页面切换动画的压暗效果，增强空间感"),
                            new ChangelogItem("新增", "待办详情页菜单可以取消实时动态"),
                            new ChangelogItem("优化", "关联待办的排序显示逻辑"),
                            new ChangelogItem("优化", "自动重试的通知发送时机"),
                            new ChangelogItem("修复", "提醒事项页面返回不能回到桌面"),
                            new ChangelogItem("修复", "混合模式会多解析出日程的问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.1.2",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "多取件码分析完成的提示"),
                            new ChangelogItem("新增", "混合模式的的字段编辑"),
                            new ChangelogItem("新增", "崩溃日志的清理"),
                            new ChangelogItem("优化", "全部场景分析的成功率"),
                            new ChangelogItem("优化", "多码场景下可能会出现重复的问题"),
                            new ChangelogItem("优化", "重构多码展示的体验"),
                            new ChangelogItem("修复", "关闭自动重试后通知不更新的问题"),
                            new ChangelogItem("修复", "混合模式的识别效果"),
                            new ChangelogItem("修复", "分享到应用时不会跳转到新建待办的问题"),
                            new ChangelogItem("修复", "混合模式下码未进行拆分的问题"),
                            new ChangelogItem("修复", "分享到应用时进入后台，可能会触发第二个待办分析的问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.1.1",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "待办详情页原文区域展示开关"),
                            new ChangelogItem("新增", "保存原图与分享图片功能，可以保存或分享分享待办的图片"),
                            new ChangelogItem("新增", "存储空间清理功能，可以清理未在使用的历史资源"),
                            new ChangelogItem("新增", "应用更新，可以在应用内下载新版安装包"),
                            new ChangelogItem("新增", "更新设置，可设置自动检查更新、更新提醒等功能"),
                            new ChangelogItem("新增", "金标联盟照片选择器适配，在支持的系统上（HyperOS 3/ColorOS 16/OriginOS 6/MagicOS 10及以上）可以获取系统相册数据，且支持拍照添加待办"),
                            new ChangelogItem("新增", "一键清空添加待办输入框功能"),
                            new ChangelogItem("新增", "用户协议与隐私政策"),
                            new ChangelogItem("新增", "待办详情页图片展开的动画效果"),
                            new ChangelogItem("优化", "待办详情页图片的展示样式"),
                            new ChangelogItem("优化", "重构看图页的看图体验，支持多种手势缩放"),
                            new ChangelogItem("优化", "添加字段可根据不同分类智能推荐字段"),
                            new ChangelogItem("优化", "多码、多日程、多待办的分析效果"),
                            new ChangelogItem("优化", "AI返回结果异常时的显示兜底逻辑"),
                            new ChangelogItem("优化", "原文的提取逻辑"),
                            new ChangelogItem("优化", "关联待办的详情展示"),
                            new ChangelogItem("优化", "关联待办图片改为硬链接，改善多码情况下的图片存储占用"),
                            new ChangelogItem("优化", "提醒事项的全选体验"),
                            new ChangelogItem("优化", "详情页返回主页时可能会出现自动回顶的问题"),
                            new ChangelogItem("优化", "图片没有文字时的识别效果"),
                            new ChangelogItem("优化", "粘贴到剪贴板的读取效果"),
                            new ChangelogItem("优化", "时间选择器的易用性"),
                            new ChangelogItem("修复", "通知可能会跳转到错误详情页的问题"),
                            new ChangelogItem("修复", "关联待办描述的展示"),
                            new ChangelogItem("修复", "分析失败后可能的状态不同步"),
                            new ChangelogItem("修复", "详情页删除图片时未真正删除图片的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.1.0",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "大狗识屏控制中心磁贴，开启后，可以在控制中心一键截屏添加到大狗记"),
                            new ChangelogItem("新增", "待办归档功能，可将暂时不需要但需要保存的待办进行收纳"),
                            new ChangelogItem("新增", "自定义模型功能，当前仅支持智谱API，可手动调用模型，推荐使用收费模型以提升分析体验"),
                            new ChangelogItem("新增", "结构化待办编辑，提升本地模式与待办详情页的编辑体验"),
                            new ChangelogItem("新增", "设置易用性优化，新增通知权限管理等辅助功能"),
                            new ChangelogItem("新增", "首页未完成提示开关，可以关闭小红点降噪"),
                            new ChangelogItem("新增", "后台隐藏，如需要实时状态常驻状态栏，可以将应用锁定并隐藏后台卡片，配合关闭省电优化效果更佳"),
                            new ChangelogItem("新增", "分享后自动AI分析、截屏后自动AI分析，无需二次确认"),
                            new ChangelogItem("新增", "AI分析自动实时动态，AI分享可一键上岛"),
                            new ChangelogItem("新增", "Shizuku适配，通过Shizuku授权可免弹窗添加待办，也可启用一键分析"),
                            new ChangelogItem("新增", "待办添加到提醒事项功能，添加到提醒事项后，可以在到时间时按照您的设定发送通知"),
                            new ChangelogItem("新增", "修改提醒时间功能，可快捷修改提醒事项的提醒时间"),
                            new ChangelogItem("新增", "提醒事项的定时提醒，建议关闭省电优化、允许自启动后尝试，该功能不保证时效性"),
                            new ChangelogItem("优化", "重构提醒事项页面，实现与首页相同的体验"),
                            new ChangelogItem("优化", "安装包的体积"),
                            new ChangelogItem("优化", "AI返回数据异常时的兜底逻辑"),
                            new ChangelogItem("优化", "日程的识别效果、日程的时间获取逻辑"),
                            new ChangelogItem("优化", "随手记的识别效果"),
                            new ChangelogItem("优化", "混合场景的识别效果"),
                            new ChangelogItem("优化", "多取餐码、取件码等多码的识别效果"),
                            new ChangelogItem("优化", "请求时的成功率，降低重试率"),
                            new ChangelogItem("优化", "尝试提高应用在后台时的分析成功率，重构后台请求流程"),
                            new ChangelogItem("优化", "自动重试的体验"),
                            new ChangelogItem("优化", "软件的美学体验"),
                            new ChangelogItem("优化", "首页删除待办的体验"),
                            new ChangelogItem("修复", "添加待办页的空指针问题"),
                            new ChangelogItem("修复", "查看实时动态图片手势回到桌面可能会出现的多后台卡片问题"),
                            new ChangelogItem("修复", "分享添加待办可能会出现的多后台卡片问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.0.9",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "日程识别功能，支持同时识别多条日程，支持一键添加到日历"),
                            new ChangelogItem("新增", "多取件码、取餐码场景可以建立多条待办"),
                            new ChangelogItem("新增", "关联待办，满足条件时可显示"),
                            new ChangelogItem("新增", "预约识别，可识别演唱会预约、专辑预约、视频预约、直播预约"),
                            new ChangelogItem("新增", "快捷读取剪贴板，添加待办时，可一键粘贴或补充剪贴板内容"),
                            new ChangelogItem("新增", "首页shortcut，支持从桌面添加待办"),
                            new ChangelogItem("优化", "通知图标的美学效果"),
                            new ChangelogItem("优化", "页面切换时的动画效果与流畅性"),
                            new ChangelogItem("优化", "中文环境下，应用名称和分享名称改为大狗记"),
                            new ChangelogItem("优化", "待办页的布局"),
                            new ChangelogItem("优化", "待办详情页的其他体验"),
                            new ChangelogItem("优化", "更多场景的识别效果"),
                            new ChangelogItem("优化", "可能存在的性能问题"),
                            new ChangelogItem("优化", "自动识别重试时长优化，重试次数抬高到10次"),
                            new ChangelogItem("修复", "全选按钮、详情页按钮右上角触控不灵敏的问题"),
                            new ChangelogItem("修复", "待办删除时可能存在的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.0.8",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "接入系统分享，可以通过系统分享将内容分享到应用，进行快捷添加"),
                            new ChangelogItem("新增", "添加待办页、全选模式可以使用原生返回"),
                            new ChangelogItem("优化", "首页与全选模式的的导航动画"),
                            new ChangelogItem("优化", "搜索框的视觉体验"),
                            new ChangelogItem("优化", "待办详情页的其他体验"),
                            new ChangelogItem("优化", "自动重试的体验"),
                            new ChangelogItem("优化", "深色模式下页面切换闪烁的问题"),
                            new ChangelogItem("优化", "主题的色彩表现"),
                            new ChangelogItem("优化", "AI功能说明页的布局效果"),
                            new ChangelogItem("修复", "待办编辑后实时动态通知未刷新的问题"),
                            new ChangelogItem("修复", "通知权限申请失效的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.0.7",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "首页卡片展示创建时间"),
                            new ChangelogItem("新增", "AI功能说明"),
                            new ChangelogItem("优化", "首页卡片/分类/搜索的布局"),
                            new ChangelogItem("优化", "首页分类的布局"),
                            new ChangelogItem("优化", "AI分析下待办描述的展示逻辑"),
                            new ChangelogItem("优化", "待办详情页的其他体验"),
                            new ChangelogItem("修复", "实时动态通知不能正确显示的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.0.6",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "多模态AI模型设置"),
                            new ChangelogItem("新增", "未填写API Key时的提醒"),
                            new ChangelogItem("优化", "实时动态通知进入待办详情页的体验"),
                            new ChangelogItem("优化", "待办的分类，更清晰直观"),
                            new ChangelogItem("优化", "实时动态通知的更新节点"),
                            new ChangelogItem("优化", "文字与图片同时识别时，大模型的调用问题"),
                            new ChangelogItem("优化", "深色模式下的显示效果"),
                            new ChangelogItem("优化", "按钮与菜单的动画效果"),
                            new ChangelogItem("优化", "提醒事项页面的显示效果"),
                            new ChangelogItem("优化", "在开启AI功能时退出页面，且未设置API的提醒"),
                            new ChangelogItem("优化", "预测性返回的适配效果"),
                            new ChangelogItem("优化", "更新日志的显示效果"),
                            new ChangelogItem("优化", "不同页面之间的一致性"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.0.5",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "应用AI化重构；常见活动均可上岛"),
                            new ChangelogItem("新增", "AI功能设置，可手动设置服务商与选择模型"),
                            new ChangelogItem("新增", "添加待办时可选择本地模式或AI模式"),
                            new ChangelogItem("新增", "自动重连，当分析未完成时系统将继续帮你重试"),
                            new ChangelogItem("新增", "调试模式"),
                            new ChangelogItem("优化", "待办页的显示使用体验"),
                            new ChangelogItem("新增", "待办页的AI分析按钮，现在原本的待办也可以通过AI进行分析了"),
                            new ChangelogItem("优化", "待办详情页的体验"),
                            new ChangelogItem("优化", "待办添加页的易用性升级")
                    )
            ),
            new ChangelogVersion(
                    "v1.0.4",
                    ListFactory.listOf(
                            new ChangelogItem("优化", "主页的显示效果"),
                            new ChangelogItem("优化", "待办图片的清晰度"),
                            new ChangelogItem("优化", "自定义对话框的效果"),
                            new ChangelogItem("优化", "恢复待办的选项文案"),
                            new ChangelogItem("修复", "图片查看器手势判定导致应用崩溃的问题"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.0.3",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "全新「提醒事项」待办，可根据时间管理您的日程"),
                            new ChangelogItem("新增", "首页菜单选项，可快捷进行全部选中"),
                            new ChangelogItem("新增", "首页全选场景增加了「完成」「恢复」「删除」以及其全选时的状态，可以快速对待办进行状态编辑"),
                            new ChangelogItem("新增", "首页Tab栏，可切换不同页面"),
                            new ChangelogItem("优化", "更多场景删除增加二次确认"),
                            new ChangelogItem("优化", "不同场景下通知权限获取的兜底效果"),
                            new ChangelogItem("优化", "对话框的视觉体验"),
                            new ChangelogItem("优化", "应用的字体体验"),
                            new ChangelogItem("优化", "应用内获取崩溃日志的快捷入口"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.0.2",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "默认主题"),
                            new ChangelogItem("优化", "主页的滑动手势"),
                            new ChangelogItem("优化", "主题色彩表现"),
                            new ChangelogItem("优化", "主页标题的滑动效果"),
                            new ChangelogItem("优化", "搜索栏的呼出动画"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.0.1",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "控制中心磁贴，可以快捷进入待办添加页"),
                            new ChangelogItem("新增", "恢复待办时，可以快捷恢复待办为实时动态通知"),
                            new ChangelogItem("优化", "待办添加的体验"),
                            new ChangelogItem("优化", "实时动态通知查看图片的体验"),
                            new ChangelogItem("优化", "页面切换的动效体验，在支持的系统可体验预测式返回效果"),
                            new ChangelogItem("优化", "分类的显示效果"),
                            new ChangelogItem("修复", "若干已知问题")
                    )
            ),
            new ChangelogVersion(
                    "v1.0.0",
                    ListFactory.listOf(
                            new ChangelogItem("新增", "首个版本发布，感谢您的使用！")
                    )
            )
    );

    /**
     * 获取最近 3 个版本
     *
     * @return 最近 3 个版本
     */
    public static List<ChangelogVersion> getRecentVersions() {
        // Kotlin's take returns the leading n elements in their current order, here n = 3. It
        // returns every element when the list is shorter than three and an empty list when the
        // list is empty, and it throws only if n is negative. With the current data the result is
        // v2.0.5, v2.0.4 and v2.0.3, because the list is kept newest first. Because the result
        // depends only on position, any change to the ordering of versions changes what this
        // method reports.
        return CollectionsKt.take(versions, 3);
    }
}
