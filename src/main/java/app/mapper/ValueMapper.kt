/*
 * A single Function1 whose behavior is picked by an integer kind fixed at construction, so one
 * class serves as many unrelated converters and callbacks. Most kinds restore text-style values
 * from saved forms. Lists are read by fixed index, optional entries stored as false or null become
 * null, and required entries are forced with !!, so a missing one throws. Other kinds build views,
 * format game and profile records as strings, register JSON element descriptors, or log or run
 * callbacks. The fallback kind reads UsageEvent rows from a database connection.
 */
package app.mapper

import action.ActionHolder
import android.content.Context
import android.widget.ImageView
import com.samsung.android.game.gamehome.secret.model.game.GameCharacterInfo
import com.samsung.android.game.gamehome.utility.image.SquircleImageView
import com.samsung.android.stella.sdk.model.OnboardingInflow
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import dbutil.StatementUtils
import descriptor.DescriptorBuilder
import errors.ErrorFactory
import font.Slant
import font.Synthesis
import font.Weight
import format.StringBuilderUtils
import graphics.ColorConverter
import graphics.ColorValue
import graphics.ShadowSpec
import json.DeferredDescriptor
import json.DescriptorSupplier
import json.JsonNode
import jsonprint.StringQuoting
import locale.Locales
import logging.AppLogger
import mask.QuestMask
import model.Convertible
import profile.ProfileItem
import providers.DescriptorLambda
import androidx.sqlite.SQLiteConnection as DbConnection
import status.ReadyStatus
import status.Status
import androidx.compose.ui.Alignment
import style.AlignmentRatio
import style.BaselineOffset
import style.Decoration
import style.Direction
import style.GeometricTransform
import style.HyphenMode
import style.Indent
import style.LineBreakMode
import style.LineBreakStrategy
import style.LineBreakStrictness
import style.LineHeightMode
import style.MotionLinearity
import style.MotionMode
import textutil.StringExtensions
import unit.ScreenDensity
import unit.SizeUnit
import app.data.db2.UsageEvent

/**
 * The suppression covers casts to generic types such as Map.Entry<String, JsonNode> and
 * Function1<Any?, Any?>, whose type arguments go unchecked at run time.
 */
@Suppress("UNCHECKED_CAST")
class ValueMapper : Function1<Any?, Any?> {
    /** Selects the conversion performed by [invoke]. */
    @JvmField
    val kind: Int

    /**
     * No kind is rejected: any value not matched by a branch, such as 29 or -1, runs the database
     * query branch.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Only the kind is set here, giving a mapper that throws on every call.
     */
    constructor(density: ScreenDensity) {
        kind = 20
    }

    override fun invoke(obj: Any?): Any? = when (kind) {
        0 -> {
            val floatValue = obj as Float
            // The ratio goes through AlignmentRatio.check before the wrapper is built, so a value
            // rejected there never becomes an AlignmentRatio.
            AlignmentRatio.check(floatValue)
            AlignmentRatio(floatValue)
        }
        // Kinds 1, 2, 8, 9 and 11 wrap a raw Int directly; a null or non-Int input fails the cast.
        1 -> LineBreakStrategy(obj as Int)
        2 -> LineBreakStrictness(obj as Int)
        // The cast to String? lets null through, but the !! then throws, so kinds 3 and 4 need a
        // non-null string.
        3 -> UrlTag((obj as String?)!!)
        4 -> VerbatimTag((obj as String?)!!)
        // Reads nine entries in this order: alignment, direction, line height, indent, platform
        // options, line-height mode, line break, hyphen mode and motion. Alignment, direction,
        // line height, line break and hyphen are required. The other four become null when stored
        // as false or null.
        5 -> {
            val list = obj as List<*>
            val alignmentRaw = list[0]
            val alignment = if (alignmentRaw != null) {
                // Only null counts as absent here, so a stored false is handed to the restore
                // function.
                SaverRegistry.alignment.restore.invoke(alignmentRaw) as Alignment
            } else {
                null
            }
            val alignmentValue = alignment!!.value
            val directionRaw = list[1]
            val direction = if (directionRaw != null) {
                SaverRegistry.direction.restore.invoke(directionRaw) as Direction
            } else {
                null
            }
            val directionValue = direction!!.value
            val lineHeightRaw = list[2]
            val lineHeight = if (lineHeightRaw != null) {
                SaverRegistry.sizeUnit.restore.invoke(lineHeightRaw) as SizeUnit
            } else {
                null
            }
            val lineHeightValue = lineHeight!!.value
            val indentRaw = list[3]
            // For optional entries, false and null both mean absent; any other value goes through
            // the matching registered saver and is cast to its type.
            val indent = if (indentRaw == false || indentRaw == null) null
            else (SaverRegistry.indent.b as Function1<Any?, Any?>).invoke(indentRaw) as Indent
            val platformRaw = list[4]
            val platformOptions = if (platformRaw == false || platformRaw == null) null
            else (ExtraSavers.platformParagraph.b as Function1<Any?, Any?>).invoke(platformRaw) as PlatformParagraphOptions
            val lineHeightModeRaw = list[5]
            val lineHeightMode = if (lineHeightModeRaw == false || lineHeightModeRaw == null) null
            else (SaverRegistry.lineHeightMode.b as Function1<Any?, Any?>).invoke(lineHeightModeRaw) as LineHeightMode
            val lineBreakRaw = list[6]
            // Line break is read like an optional entry, but the !! below makes it required, so
            // false or null throws there.
            val lineBreak = if (lineBreakRaw == false || lineBreakRaw == null) {
                null
            } else {
                (ExtraSavers.lineBreakMode.b as Function1<Any?, Any?>).invoke(lineBreakRaw) as LineBreakMode
            }
            val lineBreakValue = lineBreak!!.value
            val hyphenRaw = list[7]
            val hyphen = if (hyphenRaw != null) {
                SaverRegistry.hyphenMode.restore.invoke(hyphenRaw) as HyphenMode
            } else {
                null
            }
            val hyphenValue = hyphen!!.value
            val motionRaw = list[8]
            val motion = if (motionRaw != false && motionRaw != null) {
                (ExtraSavers.motionMode.b as Function1<Any?, Any?>).invoke(motionRaw) as MotionMode
            } else {
                null
            }
            // Required parts go in as their unwrapped value fields; optional parts go in as
            // restored objects or null.
            ParagraphSpec(
                alignmentValue, directionValue, lineHeightValue, indent, platformOptions,
                lineHeightMode, lineBreakValue, hyphenValue, motion
            )
        }
        // Reads indexes 0 to 4 and 6 to 13; index 5 is never read, and the sixth SpanSpec argument
        // is passed as null.
        6 -> {
            val list = obj as List<*>
            val colorRaw = list[0]
            val color = if (colorRaw != null) {
                // For colors, null means absent and then fails at !!. False means
                // ColorValue.unspecified, and anything else must be an ARGB Int, the same rule
                // LongValueMapper uses.
                if (colorRaw == false) {
                    ColorValue(ColorValue.unspecified)
                } else {
                    ColorValue(ColorConverter.fromArgb(colorRaw as Int))
                }
            } else {
                null
            }
            val colorValue = color!!.value
            val fontSizeRaw = list[1]
            // The size restore function is fetched once and reused for the font size at index 1
            // and the spacing at index 7.
            val sizeRestore = SaverRegistry.sizeUnit.restore
            val fontSize = if (fontSizeRaw != null) sizeRestore.invoke(fontSizeRaw) as SizeUnit else null
            val fontSizeValue = fontSize!!.value
            val weightRaw = list[2]
            val weight = if (weightRaw == false || weightRaw == null) null
            else (SaverRegistry.weight.b as Function1<Any?, Any?>).invoke(weightRaw) as Weight
            val slantRaw = list[3]
            val slant = if (slantRaw == false || slantRaw == null) null
            else (SaverRegistry.slant.b as Function1<Any?, Any?>).invoke(slantRaw) as Slant
            val synthesisRaw = list[4]
            val synthesis = if (synthesisRaw == false || synthesisRaw == null) null
            else (SaverRegistry.synthesis.b as Function1<Any?, Any?>).invoke(synthesisRaw) as Synthesis
            val featureSettingsRaw = list[6]
            // Unlike the other optional entries, false is not treated as absent here and would
            // fail the String cast.
            val featureSettings = if (featureSettingsRaw != null) featureSettingsRaw as String else null
            val spacingRaw = list[7]
            val spacing = if (spacingRaw != null) sizeRestore.invoke(spacingRaw) as SizeUnit else null
            val spacingValue = spacing!!.value
            val baselineRaw = list[8]
            val baseline = if (baselineRaw == false || baselineRaw == null) null
            else (SaverRegistry.baselineOffset.b as Function1<Any?, Any?>).invoke(baselineRaw) as BaselineOffset
            val transformRaw = list[9]
            val transform = if (transformRaw == false || transformRaw == null) null
            else (SaverRegistry.geometricTransform.b as Function1<Any?, Any?>).invoke(transformRaw) as GeometricTransform
            val localesRaw = list[10]
            val locales = if (localesRaw == false || localesRaw == null) null
            else (SaverRegistry.locales.b as Function1<Any?, Any?>).invoke(localesRaw) as Locales
            val backgroundRaw = list[11]
            val background = if (backgroundRaw != null) {
                if (backgroundRaw == false) {
                    ColorValue(ColorValue.unspecified)
                } else {
                    ColorValue(ColorConverter.fromArgb(backgroundRaw as Int))
                }
            } else {
                null
            }
            val backgroundValue = background!!.value
            val decorationRaw = list[12]
            val decoration = if (decorationRaw == false || decorationRaw == null) null
            else (SaverRegistry.decoration.b as Function1<Any?, Any?>).invoke(decorationRaw) as Decoration
            val shadowRaw = list[13]
            val shadow = if (shadowRaw != false && shadowRaw != null) {
                (SaverRegistry.shadow.b as Function1<Any?, Any?>).invoke(shadowRaw) as ShadowSpec
            } else {
                null
            }
            SpanSpec(
                colorValue, fontSizeValue, weight, slant, synthesis, null, featureSettings, spacingValue,
                baseline, transform, locales, backgroundValue, decoration, shadow, 49184
            )
        }
        // Takes a list of an enabled Boolean followed by a saved SupportMatch. Both are required:
        // a null flag, or a false or null match, throws. The constructor takes the match value
        // first.
        7 -> {
            val list = obj as List<*>
            val enabledRaw = list[0]
            val enabled = (if (enabledRaw != null) enabledRaw as Boolean else null)!!
            val matchRaw = list[1]
            val match = if (matchRaw != false && matchRaw != null) {
                (ExtraSavers.supportMatch.b as Function1<Any?, Any?>).invoke(matchRaw) as SupportMatch
            } else {
                null
            }
            PlatformParagraphOptions(match!!.value, enabled)
        }
        8 -> SupportMatch(obj as Int)
        9 -> LineBreakMode(obj as Int)
        // Takes a list of a saved MotionLinearity followed by a Boolean flag. Both are required,
        // and a false or null linearity throws at !!.
        10 -> {
            val list = obj as List<*>
            val linearityRaw = list[0]
            val linearity = if (linearityRaw == false || linearityRaw == null) {
                null
            } else {
                (ExtraSavers.motionLinearity.b as Function1<Any?, Any?>).invoke(linearityRaw) as MotionLinearity
            }
            val linearityValue = linearity!!.value
            val flagRaw = list[1]
            val flag = (if (flagRaw != null) flagRaw as Boolean else null)!!
            MotionMode(linearityValue, flag)
        }
        11 -> MotionLinearity(obj as Int)
        // Pads the string with '0' to length 2 through StringExtensions.padStart.
        12 -> StringExtensions.padStart(obj as String, 2, '0')
        13 -> (obj as Convertible).convert()
        // Yields true only when the status is a ReadyStatus; a null input fails the cast instead
        // of yielding false.
        14 -> (obj as Status) is ReadyStatus
        15 -> {
            // For game g1 and id c2 the builder holds g1:c2( before appendWithSuffix is handed the
            // link time and the closing parenthesis.
            val characterInfo = obj as GameCharacterInfo
            val gameId = characterInfo.getGameId()
            val id = characterInfo.getId()
            StringBuilderUtils.appendWithSuffix(
                characterInfo.getLinkedAtMillis(), ")",
                StringBuilder().append(gameId).append(":").append(id).append("(")
            )
        }
        16 -> OnboardingInflow.Companion.fromPair(obj as Pair<*, *>)
        // The new ImageView uses CENTER_CROP, so the image fills the view and its overflow is
        // cropped.
        17 -> ImageView(obj as Context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        18 -> {
            // Uses the same layout as kind 15, built from the profile item's basic record, with
            // the character key in place of the id.
            val friend = (obj as ProfileItem).basic
            val gameId = friend.getGameId()
            val characterKey = friend.getCharacterKey()
            StringBuilderUtils.appendWithSuffix(
                friend.getLinkedAtMillis(), ")",
                StringBuilder().append(gameId).append(":").append(characterKey).append("(")
            )
        }
        // Runs the holder's action only when it is set and returns Unit either way.
        19 -> {
            (obj as ActionHolder).action?.invoke()
            Unit
        }

        // Never returns: the error that ErrorFactory.create builds from the input is thrown. This
        // is the kind used by the density constructor.
        20 -> throw ErrorFactory.create(obj)
        // Gives, for example, co/g:character=true, active=false, where character is true when the
        // character key is not blank.
        21 -> {
            val profile = obj as StellaGameProfileBasic
            "${profile.getCompanyId()}/${profile.getGameId()}:character=${!StringExtensions.isBlank(profile.getCharacterKey())}, active=${profile.isActivationEnabled()}"
        }

        // Registers the five JSON element kinds on the builder in a fixed order. Each descriptor
        // is wrapped in a DeferredDescriptor around a supplier rather than built here.
        22 -> {
            val continuation = obj as DescriptorBuilder
            DescriptorBuilder.addElement(continuation, "JsonPrimitive", DeferredDescriptor(DescriptorLambda(28)))
            DescriptorBuilder.addElement(continuation, "JsonNull", DeferredDescriptor(DescriptorLambda(29)))
            DescriptorBuilder.addElement(continuation, "JsonLiteral", DeferredDescriptor(DescriptorSupplier(0)))
            DescriptorBuilder.addElement(continuation, "JsonObject", DeferredDescriptor(DescriptorSupplier(1)))
            DescriptorBuilder.addElement(continuation, "JsonArray", DeferredDescriptor(DescriptorSupplier(2)))
            Unit
        }

        23 -> {
            // Renders one member: the key quoted by StringQuoting, then a colon, then the node's
            // toString.
            val it = obj as Map.Entry<String, JsonNode>
            val key = it.key
            val value = it.value
            StringBuilder().apply {
                StringQuoting.appendQuoted(this, key)
                append(':')
                append(value)
            }.toString()
        }

        24 -> {
            val exception = obj as Throwable
            // The exception is only logged with its string form; returning Unit means it is not
            // rethrown.
            AppLogger.error("launchInstantGame failed with e : $exception")
            Unit
        }

        25 -> {
            // Key a with value 1 gives a=1, and a null value gives a=null.
            val entry = obj as Map.Entry<*, *>
            val key = entry.key
            val value = entry.value
            "$key=$value"
        }

        // Uses the three-argument view constructor with no attribute set and default style 0.
        26 -> SquircleImageView(obj as Context, null, 0)
        // The three fields are set on the new mask before it is returned, so callers receive it
        // already configured.
        27 -> QuestMask(obj as Context, null, 0).apply {
            GAME_NOT_INSTALLED = 0.5675f
            NAME_NOT_EMPTY = 0.268f
            HAS_LINKED_CHARACTER = 0.468f
        }

        28 -> {
            // The cast rejects anything that is not a Throwable; nothing else is done with the
            // value.
            obj as Throwable
            Unit
        }

        else -> {
            // Builds an ArrayList of every UsageEvent row, newest timestamp first.
            val query = "SELECT * from UsageEvent ORDER BY timestamp DESC"
            val statement = (obj as DbConnection).prepare(query)
            try {
                // Column indexes are resolved once, before any row is stepped. A missing column
                // throws here, and the finally block still closes the statement.
                val instance = StatementUtils.columnIndexOrThrow(statement, "timestamp")
                val value = StatementUtils.columnIndexOrThrow(statement, "event")
                val instance2 = StatementUtils.columnIndexOrThrow(statement, "_id")
                val element = ArrayList<UsageEvent>()
                // step returns false after the last row, so an empty table yields an empty list.
                while (statement.step()) {
                    val timestamp = statement.getLong(instance)
                    val event = statement.getText(value)
                    val usageEvent = UsageEvent(timestamp, event)
                    // Only _id is checked with isNull, so a row without an id gets a null id
                    // instead of a number.
                    usageEvent.id = if (statement.isNull(instance2)) null else
                        statement.getLong(instance2)
                    element.add(usageEvent)
                }
                element
            } finally {
                // Closing in finally releases the statement whether the loop completes or a read
                // throws.
                statement.close()
            }
        }
    }

}
