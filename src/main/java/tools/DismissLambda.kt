/*
 * Dispatches one ValueCallback on an integer variant fixed at construction, so a single class can
 * supply many small callbacks. Most variants cast the incoming value to a JSON object or array
 * builder and fill it with schema pieces: property maps of type and description, enum value lists
 * and lists of property names. Nesting works by passing new DismissLambda instances as callbacks
 * to putJsonArray or putJsonObject. Variant 3 pulls its enums from 12 and 9, variant 4 from 19, 21
 * and 20, and variant 20 from 22. The remaining variants read or classify route text segments,
 * register an interceptor on a plugin builder, or join a list into one arrow-separated line.
 */
package tools

import callbacks.ValueCallback
import encoding.segmentText
import handlers.AppNavGraphUpdateScope
import json.JsonArrayBuilder
import json.JsonObjectBuilder
import jsonext.addString
import jsonext.putInt
import jsonext.putJsonArray
import jsonext.putJsonObject
import jsonext.putString
import plugins.PluginBuilder
import routing.SegmentKind
import routing.TextFieldValueLambda
import routing.TodoButtons
import app.mcp2.JsonSchemaBuilder

// One callback class for many small builders; the variant picks which body runs.
class DismissLambda(val variant: Int) : ValueCallback {
    /**
     * Each branch starts with an unchecked cast of value to the type that branch expects, so a
     * null or wrongly typed argument throws instead of returning; the caller must pair each
     * variant with the matching value type. Builder branches return kotlin.Unit and work only by
     * mutating the passed builder, while variants 26 to 28 and the fallback return a computed
     * value. Any variant not listed, negative ones included, falls through to the list-joining
     * branch.
     */
    override fun invoke(value: Any?): Any? = when (variant) {
        // Variant 0 appends a single name, giving the one-element array ["title"].
        0 -> { val p = value as JsonArrayBuilder
            p.addString("title")
            kotlin.Unit
        }
        // Describes two optional string properties, memory_id and title; their descriptions say to
        // supply one or the other, with title matched loosely. Each property gets its own fresh
        // JsonObjectBuilder, which is built and stored under its key before the next one is
        // started, so entries never mix between properties.
        1 -> { val p = value as JsonObjectBuilder
            val memoryId = JsonObjectBuilder()
            memoryId.putString("type", "string")
            memoryId.putString("description", "记忆ID（可选，与title二选一）")
            p.put("memory_id", memoryId.build())
            val title = JsonObjectBuilder()
            title.putString("type", "string")
            title.putString("description", "记忆标题（模糊匹配，可选）")
            p.put("title", title.build())
            kotlin.Unit
        }
        // Produces the same memory_id and title properties as variant 1, only through differently
        // named locals.
        2 -> { val p = value as JsonObjectBuilder
            val gid = JsonObjectBuilder()
            gid.putString("type", "string")
            gid.putString("description", "记忆ID（可选，与title二选一）")
            p.put("memory_id", gid.build())
            val title = JsonObjectBuilder()
            title.putString("type", "string")
            title.putString("description", "记忆标题（模糊匹配，可选）")
            p.put("title", title.build())
            kotlin.Unit
        }
        // Describes a filtered listing with five properties: category, group_id, status, query and
        // limit.
        3 -> { val p = value as JsonObjectBuilder
            val category = JsonObjectBuilder()
            category.putString("type", "string")
            category.putString("description", "分类：DINING(取餐), DELIVERY(快递), COUPON(卡证), TICKET(票券), QUEUE(排队), BOOKING(预约), WORK_TODO(待办), WORK_SCHEDULE(日程), NOTES(随手记)")
            // The enum array is filled by a nested DismissLambda whose variant 12 appends the nine
            // category codes in the same order the description text lists them.
            category.putJsonArray("enum", DismissLambda(12))
            p.put("category", category.build())
            val groupId = JsonObjectBuilder()
            groupId.putString("type", "string")
            // group_id carries no enum, so the schema accepts any string for it.
            groupId.putString("description", "分组ID")
            p.put("group_id", groupId.build())
            val status = JsonObjectBuilder()
            status.putString("type", "string")
            status.putString("description", "状态：active/archived/all")
            // Status values come from variant 9: active, archived and all.
            status.putJsonArray("enum", DismissLambda(9))
            // The default active is one of the three values from variant 9, so a request that
            // omits status still fits the enum.
            status.putString("default", "active")
            p.put("status", status.build())
            val query = JsonObjectBuilder()
            query.putString("type", "string")
            query.putString("description", "关键词搜索")
            p.put("query", query.build())
            val limit = JsonObjectBuilder()
            // limit is the only integer property in this variant; its default 20 is stored with
            // putInt, so it stays a number rather than the string "20".
            limit.putString("type", "integer")
            limit.putString("description", "返回数量限制")
            limit.putInt("default", 20)
            p.put("limit", limit.build())
            kotlin.Unit
        }
        // Describes one extracted record as a large flat property map covering parcels, train and
        // flight tickets, film and event tickets, bookings, to-dos and free notes. Every property
        // is a string except displayFields, which is an array.
        4 -> { val p = value as JsonObjectBuilder
            val subType = JsonObjectBuilder()
            subType.putString("type", "string")
            subType.putString("description", "子类型")
            // subType takes its allowed values from variant 19, and triggerUi below takes them
            // from variant 21; these are the only two enum-restricted properties in this variant.
            subType.putJsonArray("enum", DismissLambda(19))
            p.put("subType", subType.build())
            val triggerUi = JsonObjectBuilder()
            triggerUi.putString("type", "string")
            triggerUi.putString("description", "触发UI类型")
            triggerUi.putJsonArray("enum", DismissLambda(21))
            p.put("triggerUi", triggerUi.build())
            val type = JsonObjectBuilder()
            type.putString("type", "string")
            type.putString("description", "内容类型，如快递、取餐、火车票等")
            p.put("type", type.build())
            val ticketSubType = JsonObjectBuilder()
            ticketSubType.putString("type", "string")
            ticketSubType.putString("description", "票券子类型，如火车票、登机牌、电影票")
            p.put("ticketSubType", ticketSubType.build())
            // The properties from title through address carry only a type and no description.
            val title = JsonObjectBuilder()
            title.putString("type", "string")
            p.put("title", title.build())
            val date = JsonObjectBuilder()
            date.putString("type", "string")
            p.put("date", date.build())
            val time = JsonObjectBuilder()
            time.putString("type", "string")
            p.put("time", time.build())
            val location = JsonObjectBuilder()
            location.putString("type", "string")
            p.put("location", location.build())
            val number = JsonObjectBuilder()
            number.putString("type", "string")
            p.put("number", number.build())
            val store = JsonObjectBuilder()
            store.putString("type", "string")
            p.put("store", store.build())
            val company = JsonObjectBuilder()
            company.putString("type", "string")
            p.put("company", company.build())
            val address = JsonObjectBuilder()
            address.putString("type", "string")
            p.put("address", address.build())
            val tracking = JsonObjectBuilder()
            // From tracking onward, every property also carries a Chinese description naming the
            // field.
            tracking.putString("type", "string")
            tracking.putString("description", "快递单号")
            p.put("tracking", tracking.build())
            val sender = JsonObjectBuilder()
            sender.putString("type", "string")
            sender.putString("description", "发件人")
            p.put("sender", sender.build())
            val pickupTime = JsonObjectBuilder()
            pickupTime.putString("type", "string")
            pickupTime.putString("description", "取件时间")
            p.put("pickupTime", pickupTime.build())
            val phone = JsonObjectBuilder()
            phone.putString("type", "string")
            phone.putString("description", "联系电话")
            p.put("phone", phone.build())
            val trainNo = JsonObjectBuilder()
            trainNo.putString("type", "string")
            trainNo.putString("description", "车次")
            p.put("trainNo", trainNo.build())
            val fromStation = JsonObjectBuilder()
            fromStation.putString("type", "string")
            fromStation.putString("description", "出发站")
            p.put("fromStation", fromStation.build())
            val toStation = JsonObjectBuilder()
            toStation.putString("type", "string")
            toStation.putString("description", "到达站")
            p.put("toStation", toStation.build())
            val trainDate = JsonObjectBuilder()
            trainDate.putString("type", "string")
            trainDate.putString("description", "火车日期")
            p.put("trainDate", trainDate.build())
            val trainDepartTime = JsonObjectBuilder()
            trainDepartTime.putString("type", "string")
            trainDepartTime.putString("description", "火车出发时间")
            p.put("trainDepartTime", trainDepartTime.build())
            val trainArrivalTime = JsonObjectBuilder()
            trainArrivalTime.putString("type", "string")
            trainArrivalTime.putString("description", "火车到达时间")
            p.put("trainArrivalTime", trainArrivalTime.build())
            val carriageNo = JsonObjectBuilder()
            carriageNo.putString("type", "string")
            carriageNo.putString("description", "车厢号")
            p.put("carriageNo", carriageNo.build())
            val trainSeatNo = JsonObjectBuilder()
            trainSeatNo.putString("type", "string")
            trainSeatNo.putString("description", "火车座位号")
            p.put("trainSeatNo", trainSeatNo.build())
            val seatType = JsonObjectBuilder()
            seatType.putString("type", "string")
            seatType.putString("description", "座位类型")
            p.put("seatType", seatType.build())
            val waitingRoom = JsonObjectBuilder()
            waitingRoom.putString("type", "string")
            waitingRoom.putString("description", "候车室")
            p.put("waitingRoom", waitingRoom.build())
            val trainDuration = JsonObjectBuilder()
            trainDuration.putString("type", "string")
            trainDuration.putString("description", "行程时长")
            p.put("trainDuration", trainDuration.build())
            // Flight fields sit beside the train fields in the same flat map rather than in a
            // nested object, so both sets share one level of keys.
            val flightNo = JsonObjectBuilder()
            flightNo.putString("type", "string")
            flightNo.putString("description", "航班号")
            p.put("flightNo", flightNo.build())
            val departureAirport = JsonObjectBuilder()
            departureAirport.putString("type", "string")
            departureAirport.putString("description", "出发机场")
            p.put("departureAirport", departureAirport.build())
            val arrivalAirport = JsonObjectBuilder()
            arrivalAirport.putString("type", "string")
            arrivalAirport.putString("description", "到达机场")
            p.put("arrivalAirport", arrivalAirport.build())
            val terminal = JsonObjectBuilder()
            terminal.putString("type", "string")
            terminal.putString("description", "航站楼")
            p.put("terminal", terminal.build())
            val departDate = JsonObjectBuilder()
            departDate.putString("type", "string")
            departDate.putString("description", "航班日期")
            p.put("departDate", departDate.build())
            val boardingTime = JsonObjectBuilder()
            boardingTime.putString("type", "string")
            boardingTime.putString("description", "登机时间")
            p.put("boardingTime", boardingTime.build())
            val departTime = JsonObjectBuilder()
            departTime.putString("type", "string")
            departTime.putString("description", "起飞时间")
            p.put("departTime", departTime.build())
            val arrivalTime = JsonObjectBuilder()
            arrivalTime.putString("type", "string")
            arrivalTime.putString("description", "到达时间")
            p.put("arrivalTime", arrivalTime.build())
            val gate = JsonObjectBuilder()
            gate.putString("type", "string")
            gate.putString("description", "登机口/检票口")
            p.put("gate", gate.build())
            val seatNo = JsonObjectBuilder()
            seatNo.putString("type", "string")
            seatNo.putString("description", "座位号")
            p.put("seatNo", seatNo.build())
            val meal = JsonObjectBuilder()
            meal.putString("type", "string")
            meal.putString("description", "餐食")
            p.put("meal", meal.build())
            val baggage = JsonObjectBuilder()
            baggage.putString("type", "string")
            baggage.putString("description", "行李")
            p.put("baggage", baggage.build())
            val checkIn = JsonObjectBuilder()
            checkIn.putString("type", "string")
            checkIn.putString("description", "值机")
            p.put("checkIn", checkIn.build())
            val movie = JsonObjectBuilder()
            movie.putString("type", "string")
            movie.putString("description", "电影名")
            p.put("movie", movie.build())
            val theater = JsonObjectBuilder()
            theater.putString("type", "string")
            theater.putString("description", "影院")
            p.put("theater", theater.build())
            val seats = JsonObjectBuilder()
            seats.putString("type", "string")
            seats.putString("description", "座位")
            p.put("seats", seats.build())
            val artist = JsonObjectBuilder()
            artist.putString("type", "string")
            artist.putString("description", "艺人")
            p.put("artist", artist.build())
            val venue = JsonObjectBuilder()
            venue.putString("type", "string")
            venue.putString("description", "场馆")
            p.put("venue", venue.build())
            val eventDate = JsonObjectBuilder()
            eventDate.putString("type", "string")
            eventDate.putString("description", "活动日期")
            p.put("eventDate", eventDate.build())
            val eventTime = JsonObjectBuilder()
            eventTime.putString("type", "string")
            eventTime.putString("description", "活动时间")
            p.put("eventTime", eventTime.build())
            val bookingDate = JsonObjectBuilder()
            bookingDate.putString("type", "string")
            bookingDate.putString("description", "抢票日期")
            p.put("bookingDate", bookingDate.build())
            val bookingTime = JsonObjectBuilder()
            bookingTime.putString("type", "string")
            bookingTime.putString("description", "抢票时间")
            p.put("bookingTime", bookingTime.build())
            val passenger = JsonObjectBuilder()
            passenger.putString("type", "string")
            passenger.putString("description", "乘客/乘车人")
            p.put("passenger", passenger.build())
            val price = JsonObjectBuilder()
            price.putString("type", "string")
            price.putString("description", "价格")
            p.put("price", price.build())
            val orderNo = JsonObjectBuilder()
            orderNo.putString("type", "string")
            orderNo.putString("description", "订单号")
            p.put("orderNo", orderNo.build())
            val agent = JsonObjectBuilder()
            agent.putString("type", "string")
            agent.putString("description", "售票渠道")
            p.put("agent", agent.build())
            val deadline = JsonObjectBuilder()
            deadline.putString("type", "string")
            deadline.putString("description", "截止日期")
            p.put("deadline", deadline.build())
            val deadlineTime = JsonObjectBuilder()
            deadlineTime.putString("type", "string")
            deadlineTime.putString("description", "截止时间")
            p.put("deadlineTime", deadlineTime.build())
            val priority = JsonObjectBuilder()
            priority.putString("type", "string")
            priority.putString("description", "优先级")
            p.put("priority", priority.build())
            val participants = JsonObjectBuilder()
            participants.putString("type", "string")
            participants.putString("description", "参与人")
            p.put("participants", participants.build())
            // rawText holds the original text of a free note, per its description.
            val rawText = JsonObjectBuilder()
            rawText.putString("type", "string")
            rawText.putString("description", "随手记原文")
            p.put("rawText", rawText.build())
            // displayFields is an array whose item schema is built by variant 20: an object whose
            // label, value and key string properties come from variant 22.
            val displayFields = JsonObjectBuilder()
            displayFields.putString("type", "array")
            displayFields.putString("description", "展示字段列表")
            displayFields.putJsonObject("items", DismissLambda(20))
            p.put("displayFields", displayFields.build())
            kotlin.Unit
        }
        // Variants 5 and 6 each turn the builder into the bare schema {"type": "string"}; variants
        // 10, 13, 14, 16, 17 and 18 do exactly the same.
        5 -> { val p = value as JsonObjectBuilder
            p.putString("type", "string")
            kotlin.Unit
        }
        6 -> { val p = value as JsonObjectBuilder
            p.putString("type", "string")
            kotlin.Unit
        }
        // Describes a memory to save with four properties: a title limited by its description to
        // 20 characters, a category, a prose summary and an items array.
        7 -> { val p = value as JsonObjectBuilder
            val title = JsonObjectBuilder()
            title.putString("type", "string")
            title.putString("description", "记忆标题，20字以内")
            p.put("title", title.build())
            val category = JsonObjectBuilder()
            category.putString("type", "string")
            category.putString("description", "分类")
            // Unlike the other enums in this class, the category values and the items schema here
            // come from JsonSchemaBuilder callbacks with codes 23 and 12, not from DismissLambda
            // variants.
            category.putJsonArray("enum", JsonSchemaBuilder(23))
            p.put("category", category.build())
            val displayContent = JsonObjectBuilder()
            displayContent.putString("type", "string")
            displayContent.putString("description", "自然语言描述/总结")
            p.put("displayContent", displayContent.build())
            val items = JsonObjectBuilder()
            items.putString("type", "array")
            items.putString("description", "提取的信息项列表")
            items.putJsonObject("items", JsonSchemaBuilder(12))
            p.put("items", items.build())
            kotlin.Unit
        }
        // Lists exactly the three property names that variant 7 defines, in the same order.
        8 -> { val p = value as JsonArrayBuilder
            p.addString("title")
            p.addString("category")
            p.addString("items")
            kotlin.Unit
        }
        // The three status values; variant 3 uses this list and sets active as the default.
        9 -> { val p = value as JsonArrayBuilder
            p.addString("active")
            p.addString("archived")
            p.addString("all")
            kotlin.Unit
        }
        10 -> { val p = value as JsonObjectBuilder
            p.putString("type", "string")
            kotlin.Unit
        }
        // Variants 11 and 12 append the same nine category codes in the same order; variant 3
        // refers to variant 12.
        11 -> { val p = value as JsonArrayBuilder
            p.addString("DINING")
            p.addString("DELIVERY")
            p.addString("COUPON")
            p.addString("TICKET")
            p.addString("QUEUE")
            p.addString("BOOKING")
            p.addString("WORK_TODO")
            p.addString("WORK_SCHEDULE")
            p.addString("NOTES")
            kotlin.Unit
        }
        12 -> { val p = value as JsonArrayBuilder
            p.addString("DINING")
            p.addString("DELIVERY")
            p.addString("COUPON")
            p.addString("TICKET")
            p.addString("QUEUE")
            p.addString("BOOKING")
            p.addString("WORK_TODO")
            p.addString("WORK_SCHEDULE")
            p.addString("NOTES")
            kotlin.Unit
        }
        13 -> { val p = value as JsonObjectBuilder
            p.putString("type", "string")
            kotlin.Unit
        }
        14 -> { val p = value as JsonObjectBuilder
            p.putString("type", "string")
            kotlin.Unit
        }
        // Names the two properties of variant 4 that are restricted by enums.
        15 -> { val p = value as JsonArrayBuilder
            p.addString("subType")
            p.addString("triggerUi")
            kotlin.Unit
        }
        16 -> { val p = value as JsonObjectBuilder
            p.putString("type", "string")
            kotlin.Unit
        }
        17 -> { val p = value as JsonObjectBuilder
            p.putString("type", "string")
            kotlin.Unit
        }
        18 -> { val p = value as JsonObjectBuilder
            p.putString("type", "string")
            kotlin.Unit
        }
        // Allowed subType values. TICKET and BOOKING also appear among the category codes of
        // variant 12, while NOTE here is spelled differently from NOTES there, so the two lists
        // cannot be compared as if they shared spellings.
        19 -> { val p = value as JsonArrayBuilder
            p.addString("VOUCHER")
            p.addString("TICKET")
            p.addString("BOOKING")
            p.addString("SILENT_SCHEDULE")
            p.addString("SILENT_TODO")
            p.addString("NOTE")
            kotlin.Unit
        }
        // Item schema for displayFields: an object whose properties map comes from variant 22.
        20 -> { val p = value as JsonObjectBuilder
            p.putString("type", "object")
            p.putJsonObject("properties", DismissLambda(22))
            kotlin.Unit
        }
        // The three allowed triggerUi values.
        21 -> { val p = value as JsonArrayBuilder
            p.addString("STATUS_BAR")
            p.addString("CALENDAR_ACTION")
            p.addString("NONE")
            kotlin.Unit
        }
        // Each display field has string label, value and key properties; the key description says
        // combined fields should hold null in place of a single field name.
        22 -> { val p = value as JsonObjectBuilder
            val label = JsonObjectBuilder()
            label.putString("type", "string")
            p.put("label", label.build())
            val valueProp = JsonObjectBuilder()
            valueProp.putString("type", "string")
            p.put("value", valueProp.build())
            val key = JsonObjectBuilder()
            key.putString("type", "string")
            key.putString("description", "对应字段名，组合字段填null")
            p.put("key", key.build())
            kotlin.Unit
        }
        // Input schema for analysis with three string properties: text, image_base64 and source.
        23 -> { val p = value as JsonObjectBuilder
            val text = JsonObjectBuilder()
            text.putString("type", "string")
            text.putString("description", "要分析的文本内容")
            p.put("text", text.build())
            val imageBase64 = JsonObjectBuilder()
            imageBase64.putString("type", "string")
            // According to this description, an image that is not passed here as Base64 is not
            // saved with the memory, so callers that send images must fill this field.
            imageBase64.putString("description", "Base64编码的图片数据。如果输入包含图片，必须传入此参数，否则图片不会保存到记忆中")
            // The JSON key is image_base64 with an underscore, unlike the camelCase local name.
            p.put("image_base64", imageBase64.build())
            val source = JsonObjectBuilder()
            source.putString("type", "string")
            source.putString("description", "内容来源标识")
            p.put("source", source.build())
            kotlin.Unit
        }
        // Same memory_id and title pair as variants 1 and 2.
        24 -> { val p = value as JsonObjectBuilder
            val memoryId = JsonObjectBuilder()
            memoryId.putString("type", "string")
            memoryId.putString("description", "记忆ID（可选，与title二选一）")
            p.put("memory_id", memoryId.build())
            val title = JsonObjectBuilder()
            title.putString("type", "string")
            title.putString("description", "记忆标题（模糊匹配，可选）")
            p.put("title", title.build())
            kotlin.Unit
        }
        // Hands the plugin builder a new AppNavGraphUpdateScope built from 3 and null, creating a
        // fresh instance on every call.
        25 -> { val it = value as PluginBuilder
            it.intercept(AppNavGraphUpdateScope(3, null))
            kotlin.Unit
        }
        26 -> { val it = value as TodoButtons
            it.text
        }
        // Predicate for non-empty strings: "a" gives true and "" gives false.
        27 -> { val it = value as kotlin.String
            it.length > 0
        }
        // Both brace characters only need to occur somewhere in the segment, in any order. "{id}"
        // and "a}b{" become Parameter with the text kept as is, while "users" or "{id" become
        // Constant with segmentText applied first.
        28 -> { val it = value as kotlin.String
            // Segments wrapped in braces are parameters; anything else is a constant.
            if (it.contains('{') && it.contains('}')) TodoButtons(it, SegmentKind.Parameter) else TodoButtons(it.segmentText(), SegmentKind.Constant)
        }
        else -> { val it = value as List<*>
            // Each element goes through TextFieldValueLambda(0), and the results are joined with "
            // -> " after a two-space prefix. Elements a and b give "  " + t(a) + " -> " + t(b),
            // and an empty list gives just the two spaces. A value that is not a List makes the
            // cast throw.
            it.joinToString(separator = " -> ", prefix = "  ", transform = TextFieldValueLambda(0))
        }
    }
}
