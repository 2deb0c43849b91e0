package com.TelroDor.VirtualIRAN.room.datasource;

import android.content.Context;

import com.TelroDor.VirtualIRAN.model.Content;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.TelroDor.VirtualIRAN.utill.AppUtill;

import java.util.List;

/**
 * A place's stored content of the menu type (0 to 8), which AppUtill.ContentType turns into the
 * ContentTypeID that Room keeps.
 */
public class DsContent {

    public List<Content> FindContent(Context context, String PlaceID, int Type) {
        return RoomDb.getRoomDb(context).DoaContent().Contents(PlaceID, AppUtill.ContentType(Type));
    }
}
