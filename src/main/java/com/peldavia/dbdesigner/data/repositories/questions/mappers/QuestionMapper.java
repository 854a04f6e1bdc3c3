/*
 * Builds a QuestionEntity from a QuestionDTO: the DTO's title and text ids become strings through
 * the held Context, and the video URL is copied unchanged.
 */
package com.peldavia.dbdesigner.data.repositories.questions.mappers;

import android.content.Context;

import com.peldavia.dbdesigner.data.repositories.questions.QuestionDTO;
import com.peldavia.dbdesigner.domain.entities.QuestionEntity;

public class QuestionMapper {

    private Context context;

    public QuestionMapper(Context context) {
        this.context = context;
    }

    public QuestionEntity transform(QuestionDTO dto) {
        QuestionEntity entity = new QuestionEntity();
        // Context.getString throws Resources.NotFoundException if the id matches no string
        // resource.
        entity.setTitle(context.getString(dto.getTitle()));
        entity.setText(context.getString(dto.getText()));
        entity.setVideoUrl(dto.getVideoUrl());
        return entity;
    }
}
