/*
 * Turns a list of edited form fields back into stored card JSON, and reads the note that is shown
 * to the user. Both rebuild methods work the same way. They parse the original string, or start
 * empty when it is blank. They send each editable field keyed "_item_<index>_<attr>" to the
 * matching object in an items array and prune that object's other keys, except reserved ones. Any
 * exception is logged and the original string is returned unchanged. rebuildMixedModeJson also
 * writes top-level fields and puts the items array back on the object.
 */
package app.calendar

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no mutable state, and of its tables only reservedKeys is read in these methods, to keep
 * those keys from being pruned. In fieldLabels several keys share one label, such as "seat",
 * "seatNo", "trainSeatNo" and "seats". Lookups match case exactly, which is why both "waitingRoom"
 * and "waitingroom" appear. typedFieldLabels covers only a subset of these keys.
 */
object CardJsonBuilder {

    // 字段中文映射表
    val fieldLabels = mapOf(
        "number" to "码",
        "company" to "快递公司",
        "address" to "地址",
        "tracking" to "单号",
        "remark" to "备注",
        "store" to "店铺",
        "product" to "商品",
        "price" to "金额",
        "expireDate" to "有效期",
        "name" to "名称",
        "owner" to "持有人",
        "title" to "标题",
        "content" to "内容",
        "date" to "日期",
        "time" to "时间",
        "startTime" to "开始时间",
        "endTime" to "结束时间",
        "deadline" to "截止日期",
        "deadlineTime" to "截止时间",
        "location" to "地点",
        "venue" to "场馆",
        "participants" to "参与人",
        "relatedPeople" to "相关人员",
        "priority" to "优先级",
        "trainNo" to "车次",
        "fromStation" to "出发站",
        "toStation" to "到达站",
        "trainDate" to "日期",
        "trainDepartTime" to "发车时间",
        "flightNo" to "航班号",
        "departureAirport" to "出发机场",
        "arrivalAirport" to "到达机场",
        "departDate" to "日期",
        "departTime" to "起飞时间",
        "gate" to "登机口",
        "movie" to "电影",
        "artist" to "艺人",
        "host" to "主播",
        "creator" to "创作者",
        "platform" to "平台",
        "userDescription" to "备注",
        "trainArrivalTime" to "到达时间",
        "carriageNo" to "车厢",
        "trainSeatNo" to "座位",
        "seatNo" to "座位",
        "hall" to "影厅",
        "orderNo" to "订单号",
        "phone" to "电话",
        "releaseDate" to "发售日期",
        "releaseTime" to "发售时间",
        "status" to "状态",
        "theater" to "影厅",
        "seats" to "座位",
        "duration" to "预计时长",
        "topic" to "主题",
        "episode" to "集数",
        "seat" to "座位",
        "boardingTime" to "登机时间",
        "arrivalTime" to "到达时间",
        "summaryTitle" to "标题",
        "summaryContent" to "总结",
        "eventDate" to "活动日期",
        "eventTime" to "活动时间",
        "bookingDate" to "预约日期",
        "bookingTime" to "预约时间",
        "seatType" to "座位类型",
        "passenger" to "乘车人",
        "fromCity" to "出发城市",
        "toCity" to "到达城市",
        "cabin" to "舱位",
        "productName" to "商品名称",
        "spec" to "规格",
        "quantity" to "数量",
        "waitingRoom" to "候车室",
        "trainDuration" to "行程时长",
        "waitingroom" to "候车室",
        "trainduration" to "行程时长",
        "terminal" to "航站楼",
        "meal" to "餐食",
        "ticketClass" to "舱位等级",
        "language" to "语言",
        "dimension" to "版本",
        "pickupTime" to "取件时间",
        "sender" to "发件人",
        "orderTime" to "下单时间",
        "pickupMethod" to "取餐方式",
        "waitTime" to "预计等待",
        "reminder" to "提醒时间",
        "agent" to "售票渠道",
        "ticketType" to "票种",
        "insurance" to "保险",
        "baggage" to "行李",
        "checkIn" to "值机",
        "serialNo" to "序列号",
        "barcode" to "条形码",
        "qrCode" to "二维码",
        "validFrom" to "生效日期",
        "validTo" to "失效日期",
        "discount" to "折扣",
        "balance" to "余额",
        "points" to "积分",
        "memberLevel" to "会员等级",
        "contact" to "联系方式",
        "website" to "网址",
        "note" to "备注"
    )

    // 字段类型映射表
    val typedFieldLabels = mapOf(
        "number" to FieldType.TEXT,
        "date" to FieldType.DATE,
        "time" to FieldType.TIME,
        "startTime" to FieldType.TIME,
        "endTime" to FieldType.TIME,
        "deadline" to FieldType.DATE,
        "deadlineTime" to FieldType.TIME,
        "trainDate" to FieldType.DATE,
        "trainDepartTime" to FieldType.TIME,
        "departDate" to FieldType.DATE,
        "departTime" to FieldType.TIME,
        "expireDate" to FieldType.DATE,
        "price" to FieldType.NUMBER,
        "location" to FieldType.LOCATION,
        "venue" to FieldType.LOCATION,
        "address" to FieldType.LOCATION,
        "releaseDate" to FieldType.DATE,
        "releaseTime" to FieldType.TIME,
        "boardingTime" to FieldType.TIME,
        "arrivalTime" to FieldType.TIME,
        "eventDate" to FieldType.DATE,
        "eventTime" to FieldType.TIME,
        "bookingDate" to FieldType.DATE,
        "bookingTime" to FieldType.TIME
    )

    // 系统保留Key，在生成JSON时需要保留
    val reservedKeys = setOf("calendarEvent", "subType", "type", "title", "matchedGroupIds")

    /**
     * 重构 items 的数组JSON
     * 输入: 原始JSON数组字符串
     * 输出: 更新后的JSON字符串
     */
    fun rebuildItemsArray(originalJsonStr: String?, fields: List<EditField>): String {
        return try {
            // A null or blank input gives an empty array, so no item index is in range and the
            // result is "[]".
            val workingArray = if (originalJsonStr.isNullOrBlank()) {
                JSONArray()
            } else {
                JSONArray(originalJsonStr.trim())
            }
            
            // item索引 -> 属性列表
            val itemMap = mutableMapOf<Int, MutableList<Pair<String, String>>>()
            
            // 1. 收集这一次更新涉及的所有子项字段
            for (field in fields) {
                if (field.editable && field.key.startsWith("_item_")) {
                    // With limit 4, "_item_2_fromStation" splits into ["", "item", "2",
                    // "fromStation"]. Underscores after the index stay in the attribute, so
                    // "_item_0_a_b" gives attribute "a_b".
                    val parts = field.key.split("_", limit = 4)
                    if (parts.size >= 4) {
                        // A non-numeric index such as "_item_x_name" yields null, and that field
                        // is silently dropped.
                        val idx = parts[2].toIntOrNull()
                        val attrName = parts[3]
                        if (idx != null) {
                            // Fields are kept in list order, so if an index and attribute pair
                            // repeats, the later value is the one applied below.
                            itemMap.getOrPut(idx) { mutableListOf() }.add(attrName to field.value)
                        }
                    }
                }
            }
            
            // 2. 构建更新后的 items 数组
            for ((idx, attrs) in itemMap) {
                // Indices at or beyond the array length are skipped, so edits never append new
                // items.
                if (idx < workingArray.length()) {
                    // Throws if the element is not an object, which sends the whole rebuild to the
                    // catch and returns the original string.
                    val item = workingArray.getJSONObject(idx)
                    val handledKeys = attrs.map { it.first }.toSet()
                    
                    // 清理 item 中不在 fields 列表里的key (含被删除的)
                    val keysToRemove = item.keys().asSequence().filter { !handledKeys.contains(it) && it !in reservedKeys && it != "type" && it != "subType" }.toList()
                    // Keys are collected into a list first, so removing them does not disturb the
                    // key iterator.
                    keysToRemove.forEach { item.remove(it) }
                    
                    for ((key, v) in attrs) {
                        // A blank value deletes the key instead of storing an empty string. Values
                        // are always written as strings, even where the original was a number.
                        if (v.isNotBlank()) {
                            item.put(key, v)
                        } else {
                            item.remove(key)
                        }
                    }
                }
            }
            
            // Items that no field refers to are written out unchanged.
            workingArray.toString()
        } catch (e: Exception) {
            Log.e("JsonImportService", "Failed to generate JSON array: ${e.message}")
            // This returns the original text as-is, or "[]" only when the input was null.
            originalJsonStr ?: "[]"
        }
    }

    /**
     * 重构混合模式的JSON字段
     * 输入: 原始JSON字符串 
     * 输出: 更新后的JSON字符串
     */
    fun rebuildMixedModeJson(originalJsonStr: String?, fields: List<EditField>): String {
        return try {
            // 如果原始字符串为空, 初始化新JSON
            val workingJson = if (originalJsonStr.isNullOrBlank()) {
                JSONObject()
            } else {
                // Unlike the array version, the input is not trimmed before parsing.
                JSONObject(originalJsonStr)
            }
            
            // 更新非 items 的顶层字段
            for (field in fields) {
                // Any key starting with "_" is excluded, which covers the item fields. Unlisted
                // top-level keys are not pruned, and only listed ones are set or removed.
                if (field.editable && !field.key.startsWith("_")) {
                    if (field.value.isNotBlank()) {
                        workingJson.put(field.key, field.value)
                    } else {
                        workingJson.remove(field.key)
                    }
                }
            }
            
            // 按item索引分组，准备构建完整的items
            val itemMap = mutableMapOf<Int, MutableList<Pair<String, String>>>()
            for (field in fields) {
                if (field.editable && field.key.startsWith("_item_")) {
                    val parts = field.key.split("_", limit = 4)
                    if (parts.size >= 4) {
                        val idx = parts[2].toIntOrNull()
                        val attrName = parts[3]
                        if (idx != null) {
                            itemMap.getOrPut(idx) { mutableListOf() }.add(attrName to field.value)
                        }
                    }
                }
            }
            
            // 获取原始 items 数组(如果存在)
            val originalItemsArray = if (workingJson.has("items")) {
                val itemsRaw = workingJson.get("items")
                // items may be stored as a real array or as a string holding one. An unparsable
                // string or any other type becomes an empty array, so edits aimed at it are lost.
                when (itemsRaw) {
                    is JSONArray -> itemsRaw
                    is String -> try { JSONArray(itemsRaw) } catch (e: Exception) { JSONArray() }
                    else -> JSONArray()
                }
            } else JSONArray()
            
            // 构建完整的 items 数组：包含编辑过的和未编辑的
            for ((idx, attrs) in itemMap) {
                // Same rules as in rebuildItemsArray: out-of-range indices are skipped and
                // non-object elements abort to the catch.
                if (idx < originalItemsArray.length()) {
                    val item = originalItemsArray.getJSONObject(idx)
                    val handledKeys = attrs.map { it.first }.toSet()
                    
                    // 清理 item 中不在 fields 列表里的key (被用户删除的)
                    val keysToRemove = item.keys().asSequence().filter { !handledKeys.contains(it) && it !in reservedKeys && it != "type" && it != "subType" }.toList()
                    keysToRemove.forEach { item.remove(it) }
                    
                    for ((key, v) in attrs) {
                        if (v.isNotBlank()) {
                            item.put(key, v)
                        } else {
                            item.remove(key)
                        }
                    }
                }
            }
            
            // 没有子项字段时移除 items
            if (itemMap.isEmpty()) {
                // If this edit has no item fields, items is removed even when the original had
                // some. For example, {"items":[...],"title":"t"} edited with only title becomes
                // {"title":"t"}.
                workingJson.remove("items")
            } else {
                // This always stores a JSONArray, so items that arrived as a string are written
                // back as a real array.
                workingJson.put("items", originalItemsArray)
            }
            
            // 清理空的 summaryContent (总结信息)
            val summaryContent = workingJson.optString("summaryContent", "")
            // This runs after the field loop and also covers a missing key, because optString
            // returns "" for it. A summaryContent that is absent or blank never survives.
            if (summaryContent.isBlank()) {
                workingJson.remove("summaryContent")
            }
            
            workingJson.toString()
        } catch (e: Exception) {
            Log.e("JsonImportService", "Failed to generate mixed mode JSON: ${e.message}")
            // Parsing and serializing failures both end here, and "{}" is returned only when the
            // input was null.
            originalJsonStr ?: "{}"
        }
    }

    /**
     * 提取用户可见备注(优先 userDescription/displayContent/无)
     */
    fun extractUserDescription(jsonData: String?): String? {
        if (jsonData.isNullOrBlank()) return null
        return try {
            val obj = JSONObject(jsonData)
            val userDesc = obj.optString("userDescription", "")
            // This return exits the function directly. userDescription wins over displayContent,
            // and a blank value counts as absent.
            if (userDesc.isNotBlank()) return userDesc
            val displayContent = obj.optString("displayContent", "")
            if (displayContent.isNotBlank()) return displayContent
            null
        } catch (e: Exception) {
            // Text that is not a JSON object, for example an array, gives null rather than an
            // error.
            null
        }
    }
}
