/*
 * Keeps the local database in step with a zipped set of TSV files on a server. syncTsvZip first
 * requests only the zip's headers and compares the ETag with the one stored in App.db. Only when
 * the ETag differs does it download the zip and hand the stream to extractZip. extractZip clears
 * the workout sections, then passes each .tsv or .txt entry to parseTsv, which picks a process
 * method from the entry's path. Those methods write rows into App.db tables, and most of them
 * delete their own slice of a table first. The response headers, ETag among them, are saved only
 * after the whole import returns.
 */
package app.util

import android.text.TextUtils
import android.util.Log
import com.dradeto.App
import com.dradeto.cloud.TsvService
import app.aws.ApiClient
import app.aws.ServerSettings
import app.data.model.ArchiveMetadata
import app.data.model.ContentBadge
import app.data.model.Exercise
import app.data.model.PriceTier
import app.data.model.Program
import app.data.model.ProgramCalendar
import app.data.model.Recipe
import app.data.model.StretchWarmUp
import app.data.model.Workout
import app.data.model.WorkoutCategory
import com.univocity.parsers.tsv.TsvParser
import com.univocity.parsers.tsv.TsvParserSettings
import io.reactivex.Completable
import okhttp3.OkHttpClient
import java.io.FilterInputStream
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class TsvManager {
    /**
     * Holds no state between calls; every member works through App.db and the streams passed in.
     */
    companion object {
        /**
         * Downloads and imports the TSV zip when its ETag has changed.
         */
        fun syncTsvZip(): Completable {
            // A new client is built on each sync call, with 30-second timeouts, retry on
            // connection failure and ServerSettings.INTERCEPTOR, and both requests below go
            // through it.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS) // Set connection timeout
                .writeTimeout(30, TimeUnit.SECONDS) // Set write timeout
                .readTimeout(30, TimeUnit.SECONDS) // Set read timeout
                .retryOnConnectionFailure(true) //Auto retry
                .addInterceptor(ServerSettings.INTERCEPTOR) // the server address settings
                .build()
            // The lazy delegate builds the service on first access, which is the getZipHead call
            // below, so it is built once per syncTsvZip call.
            val tsvService by lazy {
                val url = "https://testweb.example/api/"
                ApiClient.INSTANCE.createServiceWithClient(
                    okHttpClient,
                    url,
                    TsvService::class.java
                )
            }
            val TSV_URL = "https://artwork.example/update-android.zip"
             return tsvService.getZipHead(TSV_URL) //check if etag changed
                .filter {
                    Log.d("TsvManager", "head zip response")
                    Log.d("TsvManager", it.headers().toString())
                    // Reads the ETag saved by an earlier successful import; on a first sync there
                    // is no such row and dbEtag is null.
                    val dbEtag = App.db.archiveMetadataDao().findByName("ETag")
                    val httpEtag = it.headers().get("ETag")

                    // If the server sends an ETag and nothing is stored, they differ and the zip
                    // is downloaded. If they are equal, nothing below runs and the Completable
                    // finishes without a download.
                    httpEtag != dbEtag?.value  //check if etag changed
                }
                .flatMap {
                    // The whole zip is fetched from the same URL, but only after the header check
                    // has passed.
                    tsvService.downloadZip(TSV_URL)
                }
                .flatMapCompletable { response ->
                    Completable.create {
                        println("downloadTsvZip response")
                        Log.d("TsvManager", response.headers().toString())
                        val body = response.body()
                        // With a null body nothing is imported and no metadata is saved, but the
                        // Completable still completes.
                        if (body != null) {
                            println("contentType=${body.contentType()}")
                            println("contentLength=${body.contentLength()}")
                            val input = body.byteStream()
                            // extractZip runs to the end on this thread and throws on failure. The
                            // metadata is saved only after it returns, so a failed import keeps
                            // the old ETag and the next sync downloads again.
                            extractZip(input)   //process zip
                            //save the response headers, etag among them
                            val metaList = mutableListOf<ArchiveMetadata>()
                            // Each header name with a non-null value becomes an ArchiveMetadata
                            // row of name and value; the "ETag" row is what the filter above reads
                            // next time.
                            response.headers().names().forEach {
                                val value = response.headers().get(it)
                                if (value != null) {
                                    val metadata = ArchiveMetadata(
                                        it,
                                        value,
                                    )
                                    metaList.add(metadata)
                                }
                                App.db.archiveMetadataDao().insert(metaList)
                            }
                        }
                        it.onComplete()
                    }
                }
        }

        fun extractZip(inputStream: InputStream) {
            //extract zip -> this is stream
            println("extractZip")
            var zip: ZipInputStream? = null

            try {
                // clear the workouts of every section before importing
                App.db.workoutDao().deleteWorkoutsBySection(ContentBadge.FREE.name)
                App.db.workoutDao().deleteWorkoutsBySection(ContentBadge.PAID.name)
                App.db.workoutDao().deleteWorkoutsBySection(ContentBadge.WHATSNEW.name)
                val zipInput = ZipInputStream(inputStream)
                zip = zipInput
                var zipEntry = zipInput.nextEntry
                while (zipEntry != null) {
                    // The extension check ignores case. Every other entry is skipped, but the loop
                    // still moves on to the next one.
                    if (zipEntry.name.lowercase().endsWith(".tsv") || zipEntry.name.lowercase().endsWith(".txt")) {
                        // The parser may close the stream it reads. This wrapper turns that close
                        // into closeEntry, so zipInput stays open for the next nextEntry call.
                        val noCloseInputStream = object : FilterInputStream(zipInput) {
                            //closing only closes the current entry, the zip stream stays open
                            override fun close() = zipInput.closeEntry()
                        }

                        parseTsv(
                            zipEntry,
                            noCloseInputStream
                        )
                    }
                    zipEntry = zipInput.nextEntry
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Rethrowing makes the sync Completable fail, so the response headers are not
                // saved and the ETag stays as it was.
                throw e
            } finally {
                try {
                    // Closing the ZipInputStream also closes the wrapped response stream. A close
                    // error is swallowed so that it cannot replace the exception already thrown.
                    zip?.close()
                } catch (e: Exception) {
                    // ignore close failure
                }
            }
        }

        /**
         * Reads the whole entry into memory as rows, then picks a handler from the entry's path.
         * An entry that matches no branch is parsed and then dropped.
         */
        fun parseTsv(
            entry: ZipEntry,
            inputStream: InputStream) {
            Log.d("TsvManager", "parseTsv ${entry.name}")
            val setting = TsvParserSettings()
            // Rows are split on "\n" only.
            setting.format.setLineSeparator("\n")
            val parser = TsvParser(setting)
            val tsvRows = parser.parseAll(inputStream)
            val directoryName = entry.name
            when {
                directoryName.startsWith("nutrition/") -> {
                    parseRecipes(tsvRows)
                }
                // 14 is the length of "exerciselists/", so the id is the text between the prefix
                // and the first dot. For example, "exerciselists/abc12.tsv" gives "abc12", which
                // becomes "ABC12". A name with no dot gives indexOf -1, and substring throws.
                directoryName.startsWith("exerciselists/") -> {
                    // Exercise
                    val workoutId =
                        directoryName.substring(
                            14,
                            directoryName.indexOf(".")
                        )
                    processExerciseList(workoutId.uppercase(Locale.US), tsvRows)
                }
                directoryName.startsWith("workout/free/") -> {
                    // Workout free list
                    val categoryName = ContentBadge.FREE.name
                    // 13 is the length of "workout/free/". For example, "workout/free/coreS.tsv"
                    // gives "CORES", whose final S later selects zh-CN in processWorkoutList.
                    val workoutCategoryId =
                        directoryName.substring(
                            13,
                            directoryName.indexOf(".")
                        ).uppercase(Locale.US)
                    processWorkoutList(categoryName, workoutCategoryId, tsvRows)
                }
                directoryName.startsWith("workout/paid/") -> {
                    // Workout paid list
                    val categoryName = ContentBadge.PAID.name
                    // Same rule as the free branch: 13 is the length of "workout/paid/".
                    val workoutCategoryId =
                        directoryName.substring(
                            13,
                            directoryName.indexOf(".")
                        ).uppercase(Locale.US)
                    processWorkoutList(categoryName, workoutCategoryId, tsvRows)
                }
                directoryName.startsWith("workout/whatsnew/") -> {
                    // Workout whats new list
                    val categoryName = ContentBadge.WHATSNEW.name
                    // 17 is the length of "workout/whatsnew/".
                    val workoutCategoryId =
                        directoryName.substring(
                            17,
                            directoryName.indexOf(".")
                        ).uppercase(Locale.US)
                    processWorkoutList(categoryName, workoutCategoryId, tsvRows)
                }
                // These exact names do not start with "workout/free/" or "workout/paid/", so the
                // earlier branches never catch them. They pass PriceTier names, not ContentBadge
                // names, as the section.
                directoryName.contentEquals("workout/moreworkoutsfree.tsv") -> {
                    val categoryName = PriceTier.FREE.name
                    processMoreWorkouts(categoryName, tsvRows)
                }
                directoryName.contentEquals("workout/moreworkoutspaid.tsv") -> {
                    val categoryName = PriceTier.PAID.name
                    processMoreWorkouts(categoryName, tsvRows)
                }



                directoryName.contentEquals("program/myprograms.tsv") -> {
                    processMyPrograms(tsvRows)
                }


                // 17 is the length of "program/Calendar/". The prefix check is case-sensitive, so
                // "program/calendar/" entries are ignored.
                directoryName.startsWith("program/Calendar/") -> {
                    val programId =
                        directoryName.substring(
                            17,
                            directoryName.indexOf(".")
                        ).uppercase(Locale.US)
                    processProgramCalendar(programId, tsvRows)
                }
                directoryName.startsWith("workout/daily/") -> {
                    // The file name still has its extension here; processStretchWarmups strips it
                    // itself.
                    val fileName = directoryName.substring(14)
                    processStretchWarmups(fileName, tsvRows)
                }
            }
        }

        fun parseRecipes(tsvLines: MutableList<Array<String>>) {
            Log.d("TsvManager", "parseRecipes")
            val list = ArrayList<Recipe>(tsvLines.size)
            // the first two rows are headers
            var i = 2
            while (i < tsvLines.size) {
                try {
                    val tsvLine = tsvLines[i]
                    // Only an all-digit cell counts: "250" gives 250, while "2.5", empty or null
                    // give 0. The float cells give 0.0 when empty, but non-numeric text throws and
                    // the row is skipped below.
                    val amount =
                        if (!tsvLine[3].isNullOrEmpty() && TextUtils.isDigitsOnly(tsvLine[3])) tsvLine[3].toInt() else 0
                    val firstValue = if (tsvLine[4].isNullOrEmpty()) 0.0f else tsvLine[4].toFloat()
                    val secondValue = if (tsvLine[5].isNullOrEmpty()) 0.0f else tsvLine[5].toFloat()
                    val thirdValue = if (tsvLine[6].isNullOrEmpty()) 0.0f else tsvLine[6].toFloat()
                    // The id comes from the row position, i - 2, so the first data row gets 0. A
                    // skipped bad row leaves a gap instead of shifting the later ids.
                    list.add(
                        Recipe(
                            (i - 2).toLong(),
                            tsvLine[0],
                            tsvLine[1],
                            tsvLine[2],
                            amount,
                            firstValue,
                            secondValue,
                            thirdValue,
                            true
                        )
                    )
                } catch (exception: Exception) {
                    // A row with too few columns or a bad number is logged and skipped; the other
                    // rows are still inserted.
                    Log.e("TsvManager", "parseRecipes row=$i", exception)
                }
                i++
            }
            // Recipes are inserted with no delete beforehand, unlike the other handlers.
            App.db.recipeDao().insert(list)
        }

        fun processExerciseList(
            workoutId: String,
            tsvLines: MutableList<Array<String>>,
        ) {
            Log.d("TsvManager", "processExerciseList $workoutId")
            var i = 1
            // This workout's exercises are deleted before the rows are read, so the file replaces
            // the whole list; a file with only its header row leaves none.
            App.db.exerciseDao().deleteByWorkoutId(workoutId)
            val list = mutableListOf<Exercise>()
            while (i < tsvLines.size) {
                val tsvLine = tsvLines[i]
                // The rank is i - 1, so the first data row is rank 0. Column 2 must be all digits,
                // or 0 is stored. There is no try here, so a short row throws out of parseTsv and
                // stops the import.
                list.add(
                    Exercise(
                        workoutId,
                        i - 1, // exerciseId: the rank
                        tsvLine[1], // enName: the reference name
                        tsvLine[0], // locName: the ts code
                        if (!tsvLine[2].isNullOrEmpty() && TextUtils.isDigitsOnly(tsvLine[2])) tsvLine[2].toInt() else 0
                    )
                )
                i++
            }
            App.db.exerciseDao().insert(list)
        }

        fun processStretchWarmups(
            fileName: String,
            tsvLines: MutableList<Array<String>>,
        ) {
            Log.d("TsvManager", "processStretchWarmups")
            // The name is read without its extension: "xxxS.tsv" is the zh-CN file.
            val language = when {
                // The file-level language is used only for the delete. "stretchS.tsv" becomes
                // "stretchS" and gives zh-CN; any other ending, lowercase "s" included, gives
                // zh-TW.
                fileName.substringBeforeLast(".").endsWith("S") -> "zh-CN"
                else -> "zh-TW"
            }
            App.db.stretchWarmupDao().deleteByLanguage(language)
            var i = 1
            val list = mutableListOf<StretchWarmUp>()
            while (i < tsvLines.size) {
                val tsvLine = tsvLines[i]
                // The first empty row ends the loop, and any rows after it are not imported.
                if (tsvLine.isEmpty()) break

                val exerciseType = tsvLine[0].uppercase(Locale.US)
                // Drops the last character, the language letter. For example, "STRETCHS" becomes
                // "stretch" and is stored as "STRETCH".
                val stretchWarmUpId = exerciseType.lowercase(Locale.US).substring(0, exerciseType.length - 1)
                // Each row's language comes from its own type in column 0 and shadows the
                // file-level value, so rows are stored under their own language.
                val language = when {
                    exerciseType.endsWith("S") -> "zh-CN"
                    else -> "zh-TW"
                }
                val videoId = tsvLine[6].uppercase(Locale.US)
                try {
                    list.add(
                        // (workoutId, lang, enName: the reference name, locName: the ts code, artwork,
                        // videoSource, videoId, kind: the type without its language letter,
                        // "STRETCH" or "WARMUP")
                        StretchWarmUp(
                            tsvLine[2],
                            language,
                            tsvLine[4],
                            tsvLine[3],
                            null,
                            tsvLine[5],
                            videoId,
                            stretchWarmUpId.uppercase(Locale.US),
                        )
                    )
                } catch (exception: Exception) {
                    // A row whose object cannot be built is logged and left out, and the loop goes
                    // on.
                    Log.e("TsvManager", "parse stretch warmup entry error", exception)
                }
                i++
            }
            App.db.stretchWarmupDao().insert(list)
        }

        fun processMoreWorkouts(
            categoryName: String,
            tsvLines: MutableList<Array<String>>,
        ) {
            var i = 1
            // Deletes the whole section, FREE or PAID, before inserting, so each more-workouts
            // file replaces its section.
            App.db.workoutCategoryDao().deleteBySection(categoryName)
            val list = mutableListOf<WorkoutCategory>()
            while (i < tsvLines.size) {
                val tsvLine = tsvLines[i]
                val workoutCategoryId = tsvLine[0].uppercase(Locale.US)

                // (workoutCategoryId, enName, locName, artwork, section, lang)
                list.add(WorkoutCategory(
                    workoutCategoryId,
                    tsvLine[1],
                    tsvLine[2],
                    tsvLine[3],
                    categoryName,
                    when {
                        // Here only a trailing T gives zh-TW and every other id gives zh-CN:
                        // "ABCT" is zh-TW, "ABC" is zh-CN. The other handlers test for a trailing
                        // S instead.
                        workoutCategoryId.endsWith("T") -> "zh-TW"
                        else -> "zh-CN"
                    }
                ))
                i++
            }
            App.db.workoutCategoryDao().insert(list)
        }

        fun processMyPrograms(lines: MutableList<Array<String>>) {
            // deleteAll means myprograms.tsv replaces every program; program calendars are handled
            // apart, per file.
            App.db.programDao().deleteAll()
            // i starts at 1 to skip the header and is also passed as sortOrder, so the first
            // program sorts as 1.
            var i = 1
            val list = mutableListOf<Program>()
            while (i < lines.size) {
                val programIdTsv = lines[i]
                // Column 1 serves as the program id and as the language source: "P1S" gives zh-CN,
                // "P1T" gives zh-TW.
                val preferLang = programIdTsv[1].uppercase(Locale.US)
                val language = when {
                    preferLang.endsWith("S") -> "zh-CN"
                    else -> "zh-TW"
                }
                val duration = programIdTsv[7]
                val workoutName_en = programIdTsv[2]
                val workoutName_loc = programIdTsv[3]
                // Column 7 must be all digits: "7" gives 7, while empty, null or "7.5" give 0.
                val waitDays =
                    if (!duration.isNullOrEmpty() && TextUtils.isDigitsOnly(duration)) duration.toInt() else 0
                // Column 0 is upper-cased before the compare with "PAID", so "paid" also counts;
                // any other value marks the program as not paid.
                val workoutCategoryId = programIdTsv[0].uppercase(Locale.US)
                // (programId: column 1, lang, enName, locName, trialDays, isPaid, bannerArtwork,
                // icon, description, sortOrder)
                list.add(Program(
                    preferLang,
                    language,
                    workoutName_en,
                    workoutName_loc,
                    waitDays,
                    workoutCategoryId == "PAID",
                    programIdTsv[5],
                    programIdTsv[4],
                    programIdTsv[8],
                    i,
                ))
                i++
            }
            App.db.programDao().insert(list)
        }

        /**
         * Finds each column by its header text, so the file may order its columns freely. Names
         * must match exactly, including case and spacing.
         */
        fun processWorkoutList(
            categoryName: String,
            workoutCategoryId: String,
            tsvLines: MutableList<Array<String>>,
        ) {
            // column positions taken from the header row, -1 when missing
            var workoutIdIndex = -1
            var refNameIndex = -1
            var nameIndex = -1
            var minCaloriesIndex = -1
            var maxCaloriesIndex = -1
            var maleCaloriesIndex = -1
            var femaleCaloriesIndex = -1
            var paidIndex = -1
            var videoHostIndex = -1
            var videoIdIndex = -1
            var categoryArtworkIndex = -1
            var artworkIndex = -1
            var descriptionIndex = -1
            var showIndex = -1
            var trialVideoIdIndex = -1

            // The first row must be the header; data rows start at index 1.
            val header = tsvLines[0]

            var i = 0
            while (i < header.size) {
                val column = header[i]
                // An empty header cell is logged and its column is ignored.
                if (column.isNullOrEmpty()) {
                    Log.e("TsvManager", "null or empty column at $i in $header, section=$categoryName, category=$workoutCategoryId")
                    i++
                    continue
                }
                try {
                    // A header outside this list only logs a warning, and its column is not read.
                    when (column) {
                        "Workout ID" -> workoutIdIndex = i
                        "Free/Paid" -> paidIndex = i
                        "Show/Hide" -> showIndex = i
                        "CC/YouTube/YouKu" -> videoHostIndex = i
                        "Video ID/Link" -> videoIdIndex = i
                        "Workout Name Chinese" -> nameIndex = i
                        "Workout Reference Name" -> refNameIndex = i
                        "Video Host::Video ID (Trial)" -> trialVideoIdIndex = i
                        "Category Artwork" -> categoryArtworkIndex = i
                        "Workout Display Screen Artwork" -> artworkIndex = i
                        "Workout Description" -> descriptionIndex = i
                        "Calories Burned Minimum" -> minCaloriesIndex = i
                        "Calories Burned Maximum" -> maxCaloriesIndex = i
                        "Calories Burned Default Male" -> maleCaloriesIndex = i
                        "Calories Burned Default Female" -> femaleCaloriesIndex = i
                        else -> Log.w("TsvManager", "unknown column $column")
                    }
                } catch (exception: Exception) {
                    Log.e("TsvManager", "processWorkoutList parse header row", exception)
                    Log.e("TsvManager", "column=$column, i=$i, section=$categoryName, workoutCategoryId=$workoutCategoryId")
                }
                i++
            }


            val workouts = mutableListOf<Workout>()

            // The language comes from the category id taken from the file name: "CORES" gives
            // zh-CN, anything not ending in S gives zh-TW.
            val language = when {
                workoutCategoryId.endsWith("S") -> "zh-CN"
                else -> "zh-TW"
            }
            var j = 1
            // There is no delete here, because extractZip cleared all three sections before
            // reading any entry.
            while (j < tsvLines.size) {
                val wrokoutTsvRow = tsvLines[j]

                // The calorie cells go through toInt, so an empty or non-numeric cell throws.
                // Nothing here catches it, so it passes through extractZip and fails the sync. A
                // null name falls back to the reference name. The trial video is the only optional
                // column and is "" when absent. Paid and show are compared after upper-casing, so
                // "paid" and "show" also count.
                workouts.add(
                    Workout(
                        wrokoutTsvRow[workoutIdIndex].uppercase(Locale.US),
                        categoryName,
                        language,
                        wrokoutTsvRow[refNameIndex],
                        wrokoutTsvRow[nameIndex] ?: wrokoutTsvRow[refNameIndex],
                        wrokoutTsvRow[minCaloriesIndex].toInt(),
                        wrokoutTsvRow[maxCaloriesIndex].toInt(),
                        wrokoutTsvRow[maleCaloriesIndex].toInt(),
                        wrokoutTsvRow[femaleCaloriesIndex].toInt(),
                        wrokoutTsvRow[videoHostIndex],
                        wrokoutTsvRow[videoIdIndex],
                        if (trialVideoIdIndex >= 0) wrokoutTsvRow[trialVideoIdIndex] else "",
                        wrokoutTsvRow[categoryArtworkIndex],
                        wrokoutTsvRow[artworkIndex],
                        wrokoutTsvRow[descriptionIndex],
                        wrokoutTsvRow[paidIndex].uppercase(Locale.US) == "PAID",
                        wrokoutTsvRow[showIndex].uppercase(Locale.US) == "SHOW",
                        workoutCategoryId,
                    )
                )
                j++
            }
            // All workouts of one file go in a single insert.
            App.db.workoutDao().insert(workouts)
        }

        fun processProgramCalendar(
            programId: String,
            tsvlines: MutableList<Array<String>>,
        ) {
            Log.d("TsvManager", "processProgramCalendar $programId")
            var i = 1
            // This program's calendar is deleted first, so the file replaces it.
            App.db.programCalendarDao().deleteByProgramId(programId)
            val list = ArrayList<ProgramCalendar>(tsvlines.size)
            // The header row holds day numbers; column 0 is skipped because i starts at 1.
            val firstRow = tsvlines[0]
            while (i < firstRow.size) {
                val day =
                    if (TextUtils.isDigitsOnly(firstRow[i])) firstRow[i].toInt() else 0
                if (day == 0) {
                    Log.w("TsvManager", "unknown day $day")
                } else {
                    var j = 1
                    while (j < tsvlines.size) {
                        val tsvLine = tsvlines[j]
                        // The header value is used as the column index, so day 3 reads tsvLine[3]
                        // and header day k must sit in column k. Each non-blank cell gives one
                        // entry with its value upper-cased and the row number j. For example,
                        // header ("", "1") and row ("", "a") give ("A", day 1, row 1).
                        if (!tsvLine[day].isNullOrBlank()) {
                            list.add(
                                ProgramCalendar(
                                    programId.uppercase(Locale.US),
                                    tsvLine[day].uppercase(Locale.US),
                                    day,
                                    j
                                )
                            )
                        }
                        j++
                    }
                }
                i++
            }
            // Entries for all days go in one insert after both loops finish.
            App.db.programCalendarDao().insert(list)
        }
    }
}
