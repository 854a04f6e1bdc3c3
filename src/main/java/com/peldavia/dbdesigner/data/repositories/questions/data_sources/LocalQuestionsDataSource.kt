/*
 * Supplies a fixed, hard-coded set of help questions. Each entry pairs a title string resource and
 * a description string resource with a third string argument. getQuestionsList only delegates to
 * the private builder, so every call builds a fresh list of fourteen entries in the same order.
 * The repository maps that list item by item.
 */
package com.peldavia.dbdesigner.data.repositories.questions.data_sources

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.data.repositories.questions.QuestionDTO
import com.peldavia.dbdesigner.data.repositories.questions.QuestionDataSourceI

/**
 * Implement [QuestionDataSourceI] with a built-in list of questions
 */
class LocalQuestionsDataSource : QuestionDataSourceI {

    /**
     * Does not cache the list; each call pays for building all fourteen DTOs again.
     */
    override fun getQuestionsList(): List<QuestionDTO> {
        return getAllQuestions()
    }

    /**
     * The order of the add calls is exactly the order returned to the repository, so moving a
     * block moves that question in the result.
     */
    private fun getAllQuestions(): List<QuestionDTO> {
        // A new ArrayList is created on each call, so no list instance is shared between callers
        // or calls.
        val list = ArrayList<QuestionDTO>()
        // The first five entries pass a non-empty third string value.
        list.add(
            QuestionDTO(
                R.string.connections_between_tables_title,
                R.string.connections_between_tables_description,
                "rvGovwH18tw"
            )
        )
        list.add(
            QuestionDTO(
                R.string.change_structures_positions_title,
                R.string.change_structures_positions_description,
                "M5Vq8kJopB0"
            )
        )
        list.add(
            QuestionDTO(
                R.string.move_tables_title,
                R.string.move_tables_description,
                "6A2l7eyt8Sk"
            )
        )
        list.add(
            QuestionDTO(
                R.string.move_columns_positions_in_table_title,
                R.string.move_columns_positions_in_table_description,
                "rxWQt2tu2FA"
            )
        )
        list.add(
            QuestionDTO(
                R.string.stick_tables_grid_title,
                R.string.stick_tables_grid_description,
                "7EpVkTjtiUw"
            )
        )
        // From this entry on, every remaining entry passes an empty string as the third argument.
        list.add(
            QuestionDTO(
                R.string.flip_arrow_title,
                R.string.flip_arrow_description,
                ""
            )
        )
        list.add(
            QuestionDTO(
                R.string.change_color_theme_title,
                R.string.change_color_theme_description,
                ""
            )
        )
        list.add(
            QuestionDTO(
                R.string.off_some_parts_interface_title,
                R.string.off_some_parts_interface_description,
                ""
            )
        )
        list.add(
            QuestionDTO(
                R.string.off_double_tap_for_exit_title,
                R.string.off_double_tap_for_exit_description,
                ""
            )
        )
        list.add(
            QuestionDTO(
                R.string.import_SQL_title,
                R.string.import_SQL_description,
                ""
            )
        )
        list.add(
            QuestionDTO(
                R.string.export_SQL_code_title,
                R.string.export_SQL_code_description,
                ""
            )
        )
        list.add(
            QuestionDTO(
                R.string.export_image_structure_title,
                R.string.export_image_structure_description,
                ""
            )
        )
        list.add(
            QuestionDTO(
                R.string.create_primary_key_from_two_fields_title,
                R.string.create_primary_key_from_two_fields_description,
                ""
            )
        )
        // This is currently the final entry in the returned list.
        list.add(
            QuestionDTO(
                R.string.more_questions_title,
                R.string.more_questions_description,
                ""
            )
        )
        // The mutable ArrayList is returned through the read-only List type of the signature.
        return list
    }

}
