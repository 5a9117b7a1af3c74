package androidx.compose.ui.text

// Kinds of androidx.compose.ui.text.e_2 that do not build, kept out of the
// build: 0 to 6 (Compose's text savers, font family resolver and TextFieldValue saver), 13 to 19
// and 21 to 24 (Ktor navigation scope, Authentication phases and strategies, Authorization header
// parsing, kotlinx-serialization element serializers), on R8 names; the libraries run their own.
// Also 12 (list-marker trimming on text.StringUtils, defined nowhere) and 26 (a device match on a
// DiscoveredDevice.id the class lacks), which nothing makes, and the else branch, all groups by
// date, which is TodoQueryFunction's kind 0 (e_2 runs that one).

import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.TextFieldValue
import app.auth.AuthChainStrategy
import auth.AuthChainUtils
import app.auth.AuthConfig
import app.auth.AuthFeature
import auth.AuthPhases
import app.auth.AuthPlugin
import app.auth.AuthProviderChain
import app.backup2.DiscoveredDevice
import callbacks.ValueCallback
import collections.CollectionUtils
import collections.ListUtils
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.Group
import app.common.UnitValue
import credentials.CredentialParser
import credentials.Credentials
import database.DbConnection
import errors.InvalidRequestException
import headers.HeaderNames
import hosting.AuthHost
import kotlinx.serialization.KSerializer
import lambdas.RouteContentLambda
import navigation.NavEffectCoroutine
import navigation.ScreenContentLambda
import parsing.HeaderParseException
import serializers.ElementSerializer
import server.PluginEntry
import server.PluginRegistry
import server.RouteScope
import server.ServerCall
import text.StringUtils
import app.util.ComposeHelpers

private fun e_2LibraryParts(selector: Int, v: Any?): Any? {
        when (selector) {
            0 -> return Savers_androidKt.j(v)
            1 -> return Savers_androidKt.a(v)
            2 -> return Savers_androidKt.h(v)
            3 -> return FontFamilyResolverImpl.a(v as TypefaceResult.Immutable)
            4 -> return FontFamilyResolverImpl.e(v as TypefaceResult.Immutable)
            5 -> return FontListFontFamilyTypefaceAdapter.a(v as TypefaceRequest)
            6 -> return TextFieldValue.b(v)
            // Strips a leading list marker, trims the line and shortens it to 50 characters.
            12 -> { val line = v as String
                ProntoApp.Companion
                // Prefixes are removed once each, in this order, and trimming comes last. So "- 1.
                // Buy milk" becomes "Buy milk", but "  - x" keeps its dash. Only numbers 1 to 5
                // are stripped.
                val cleaned = StringUtils.trim(
                    StringUtils.removePrefix(
                        StringUtils.removePrefix(
                            StringUtils.removePrefix(
                                StringUtils.removePrefix(
                                    StringUtils.removePrefix(
                                        StringUtils.removePrefix(
                                            StringUtils.removePrefix(
                                                StringUtils.removePrefix(line, "- "),
                                                "* "),
                                            "\u2022 "),
                                        "1. "),
                                    "2. "),
                                "3. "),
                            "4. "),
                        "5. ")).toString()
                // A 60-character line becomes its first 50 characters plus "...", 53 in all. A
                // line of exactly 50 is kept whole.
                return if (cleaned.length > 50) StringUtils.take(50, cleaned) + "..." else cleaned }
            13 -> { val scope = v as NavEffectCoroutine
                return (scope as ScreenContentLambda).value }
            14 -> { val scope = v as NavEffectCoroutine
                return (scope as AuthHost).attributes.get(AuthChainUtils.providersKey) as AuthProviderChain }
            15 -> { val config = v as RouteScope
                val providers = (config.pluginConfig as AuthConfig).providers
                val existing = PluginRegistry.plugin(config.pipeline, AuthFeature.plugin) as AuthFeature
                val fb = existing.config
                // Providers are split by strategy. Each subtraction keeps a provider that is
                // listed under several strategies in only one group, with Required taking
                // precedence, then FirstSuccessful.
                val mandatory = AuthChainUtils.findProviders(fb, providers, e_2(16))
                val optional = AuthChainUtils.findProviders(fb, providers, e_2(17))
                val unauthenticated = ListUtils.minus(optional, mandatory)
                val challenge = ListUtils.minus(AuthChainUtils.findProviders(fb, providers, e_2(18)), mandatory)
                val sendPhase = ListUtils.minus(ListUtils.minus(AuthChainUtils.findProviders(fb, providers, e_2(19)), mandatory), challenge)
                // The receive hook is added before the send hook.
                config.hooks.add(PluginEntry(AuthPlugin.receivePhase, RouteContentLambda(3, 2, null)))
                config.hooks.add(PluginEntry(AuthPlugin.sendPhase, AuthPhases(mandatory, unauthenticated, sendPhase, challenge, null)))
                return UnitValue.instance }
            16 -> return (v as AuthChainStrategy == AuthChainStrategy.Required)
            17 -> return (v as AuthChainStrategy != AuthChainStrategy.Required)
            18 -> return (v as AuthChainStrategy == AuthChainStrategy.FirstSuccessful)
            19 -> return (v as AuthChainStrategy == AuthChainStrategy.Optional)
            // Parses the request's Authorization header, if any.
            21 -> { val call = v as ServerCall
                val requestHeaders = call.request().headers()
                HeaderNames.names
                // A request without an Authorization header gives null rather than an error.
                val authValue = requestHeaders.get("Authorization") ?: return null
                return try {
                    CredentialParser.parse(authValue)
                } catch (cause: HeaderParseException) {
                    // A malformed header becomes an invalid-request error, and the parse failure
                    // is kept as its cause.
                    throw InvalidRequestException("Invalid auth header", cause, 0)
                } }
            22 -> return (v as Credentials).value()
            23 -> { val list = v as List<*>
                return ElementSerializer(CollectionUtils.single(list) as KSerializer<*>, 0) }
            24 -> { val list = v as List<*>
                return ElementSerializer(CollectionUtils.single(list) as KSerializer<*>, 1) }
            26 -> { val id = (v as DiscoveredDevice).id
                return id == id }
            else -> {
                val conn = v as DbConnection
                // Rows come newest first.
                val stmt = conn.prepare("SELECT * FROM groups ORDER BY createdAt DESC")
                val result = mutableListOf<Group>()
                try {
                    // Column indexes are looked up by name once, before the loop, so the table's
                    // column order does not matter.
                    val col0 = ComposeHelpers.columnIndex(stmt, "id")
                    val col1 = ComposeHelpers.columnIndex(stmt, "name")
                    val col2 = ComposeHelpers.columnIndex(stmt, "description")
                    val col3 = ComposeHelpers.columnIndex(stmt, "createdAt")
                    val col4 = ComposeHelpers.columnIndex(stmt, "updatedAt")
                    while (stmt.step()) {
                        result.add(Group(
                            stmt.getText(col0),
                            stmt.getText(col1),
                            if (stmt.isNull(col2)) null else stmt.getText(col2),
                            stmt.getLong(col3),
                            stmt.getLong(col4)
                        ))
                    }
                } finally { stmt.close() }
                return result
            }
        }
    }
