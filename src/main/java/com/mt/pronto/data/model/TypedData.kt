/*
 * Defines a closed set of structured payloads that kotlinx.serialization can encode and decode as
 * one polymorphic type, and code holding a TypedData can use an exhaustive when over the five
 * subclasses. Every field is a nullable String defaulting to null, so any subset may be filled,
 * and times, prices and counts stay unparsed text. With default Json settings, null defaults are
 * left out when encoding and missing keys decode to null. A key with no matching field makes
 * decoding fail unless ignoreUnknownKeys is on.
 */
package com.mt.pronto.data.model

import kotlinx.serialization.Serializable

@Serializable
sealed class TypedData {

    /**
     * Train, flight and film ticket fields sit side by side in one flat class, and nothing here
     * ties them to ticketSubType. The producer decides which are set, for example trainNo and
     * carriageNo for a train, or flightNo and terminal for a flight.
     */
    @Serializable
    data class TicketData(
        val ticketSubType: String?   = null,   // 演出票 / 火车票 / 飞机票 / ...
        val trainNo:       String?   = null,   // 车次 G7901
        val fromStation:   String?   = null,   // 出发站
        val toStation:     String?   = null,   // 到达站
        val carriageNo:    String?   = null,   // 车厢
        val trainSeatNo:   String?   = null,   // 座位号（火车）
        val gate:          String?   = null,   // 检票口
        val waitingRoom:   String?   = null,   // 候车室
        val trainDuration: String?   = null,   // 行程时间
        val insurance:     String?   = null,   // 乘车意外险
        val flightNo:      String?   = null,   // 航班号 MU5108
        val departureAirport: String? = null,  // 起飞机场
        val arrivalAirport:   String? = null,  // 降落机场
        val terminal:      String?   = null,   // 航站楼
        val boardingTime:  String?   = null,   // 登机时间
        val departTime:    String?   = null,   // 起飞时间（独立字段）
        val arrivalTime:   String?   = null,   // 降落时间（独立字段）
        val meal:          String?   = null,   // 餐食（飞机）
        val baggage:       String?   = null,   // 行李额度
        val checkIn:       String?   = null,   // 值机状态
        val movie:         String?   = null,   // 影片名（电影票）
        val theater:       String?   = null,   // 影院
        val dimension:     String?   = null,   // 维度（IMAX 3D 等）
        val language:      String?   = null,   // 声道
        val seats:         String?   = null,   // 座位（电影）
        val passenger:     String?   = null,   // 乘车人（多乘客时）
        val seat:          String?   = null,   // 座位（单乘客时）
        val seatType:      String?   = null,   // 座位类型 二等座 / 经济舱
        val price:         String?   = null,   // 票价
        val agent:         String?   = null,   // 出票方 / 12306
    ) : TypedData()

    /**
     * No check links startTime to endTime or deadline to deadlineTime; each is free text that may
     * be set, absent or out of order.
     */
    @Serializable
    data class ScheduleData(
        val startTime:      String? = null,
        val endTime:        String? = null,
        val participants:   String? = null,
        val deadline:       String? = null,
        val deadlineTime:   String? = null,
        val priority:       String? = null,
        val relatedPeople:  String? = null,
        val reminder:       String? = null,
        val contact:        String? = null,
        val orderNo:        String? = null,
        val status:         String? = null,
    ) : TypedData()

    /**
     * A NoteData() with no arguments is valid and carries a null content.
     */
    @Serializable
    data class NoteData(
        val content: String? = null
    ) : TypedData()

    /**
     * Delivery, pickup, membership card and coupon details share this class, grouped by blank
     * lines; barcode and qrCode are kept as plain strings like every other field.
     */
    @Serializable
    data class VoucherData(
        val store:       String? = null,
        val company:     String? = null,   // 物流公司
        val address:     String? = null,   // 地址
        val tracking:    String? = null,   // 物流单号
        val sender:      String? = null,   // 发件人
        val pickupTime:  String? = null,   // 取货时间
        val phone:       String? = null,   // 电话
        val product:     String? = null,   // 商品/菜品
        val orderTime:   String? = null,   // 下单时间
        val waitTime:    String? = null,   // 预计等位

        val cardName:    String? = null,   // 卡名
        val owner:       String? = null,   // 持有人
        val expireDate:  String? = null,   // 有效期
        val balance:     String? = null,   // 余额
        val points:      String? = null,   // 积分

        val barcode:         String? = null,
        val qrCode:          String? = null,
        val pickupMethod:    String? = null,
        val userDescription: String? = null,
        val memberLevel:     String? = null,
        val validFrom:       String? = null,
        val validTo:         String? = null,

        val discount:    String? = null,   // 折扣
        val price:       String? = null,   // 价格
    ) : TypedData()

    /**
     * seat and price reuse names from TicketData, but the classes are separate, and the
     * discriminator decides which class's fields a JSON object fills.
     */
    @Serializable
    data class BookingData(
        val bookingSubType: String?   = null,   // 音乐会 / 演出 / 展览 / 图书 / 消费品 / 机票 / ...
        // 演出
        val artist:         String?   = null,   // 艺人 / 演出人
        val venue:          String?   = null,   // 场馆 / 馆名
        val eventDate:      String?   = null,   // 时间（演出日期）
        val eventTime:      String?   = null,   // 开场时间（演出时间）
        // 展览
        val bookingDate:    String?   = null,   // 预约时间（展览）
        val bookingTime:    String?   = null,
        // 图书
        val platform:       String?   = null,   // 小红书 / 电商 平台
        val releaseDate:    String?   = null,   // 在售时间
        val releaseTime:    String?   = null,   // 在售时刻 10:00-17:00
        // 播客 / 直播
        val episode:        String?   = null,   // 播客期数
        val duration:       String?   = null,   // 时长
        val topic:          String?   = null,   // 播客选题
        // 访谈
        val host:           String?   = null,   // 主持人 / 博主
        val creator:        String?   = null,   // UP 主
        // 消费品
        val productName:    String?   = null,
        val spec:           String?   = null,   // 规格
        val quantity:       String?   = null,   // 份数
        // 机票
        val fromCity:       String?   = null,
        val toCity:         String?   = null,
        val cabin:          String?   = null,   // 舱位
        val seat:           String?   = null,   // 座位
        val price:          String?   = null,   // 价格
    ) : TypedData()
}
