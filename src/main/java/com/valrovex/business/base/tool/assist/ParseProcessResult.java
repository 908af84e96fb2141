/*
 * Turns a delimited text payload into a list of ProcessResultBean objects, kept in input order.
 * The single static method splits the text into records and counts each record's fields to pick a
 * constructor shape. It parses the first field as a long and the fourth and fifth as integers, and
 * passes the rest through as strings. No state is kept between calls.
 */
package com.valrovex.business.base.tool.assist;

import com.valrovex.business.base.bean.reqbean.ProcessResultBean;

import java.util.ArrayList;
import java.util.List;

public class ParseProcessResult
{
    /**
     * Splits the input into records on "%," and each record into fields on "#valrovex#". Only
     * records with 7, 8, 10 or 12 fields become beans; records with any other count are dropped
     * silently. An empty string yields an empty list.
     */
    public static List<ProcessResultBean> getList( String string )
    {
        List<ProcessResultBean> beanList = new ArrayList<>();
        beanList.clear();
        // Records are separated by the two characters %, and a trailing %, adds no empty record,
        // because String.split drops trailing empty strings.
        String[] split = string.split( "%," );
        for ( String value : split )
        {
            // String.split also drops trailing empty fields, so a seven-field record whose last
            // field is empty counts as six and is skipped. Fields 0, 3 and 4 must parse as
            // numbers; otherwise a NumberFormatException escapes and no list is returned at all.
            if ( value.split( "#valrovex#" ).length == 7 )
            {
                // Seven fields fill the first seven constructor arguments, and the last three get
                // the fixed values "1", "" and "".
                ProcessResultBean bean = new ProcessResultBean(
                        Long.parseLong( value.split( "#valrovex#" )[0] ),
                        value.split( "#valrovex#" )[1],
                        value.split( "#valrovex#" )[2],
                        Integer.valueOf( value.split( "#valrovex#" )[3] ),
                        Integer.valueOf( value.split( "#valrovex#" )[4] ),
                        value.split( "#valrovex#" )[5],
                        value.split( "#valrovex#" )[6],
                        "1",
                        "",
                        ""
                );
                beanList.add( bean );
            }
            else if ( value.split( "#valrovex#" ).length == 8 )
            {
                // Eight fields fill the first eight arguments, and the last two default to "1" and
                // "0".
                ProcessResultBean bean = new ProcessResultBean(
                        Long.parseLong( value.split( "#valrovex#" )[0] ),
                        value.split( "#valrovex#" )[1],
                        value.split( "#valrovex#" )[2],
                        Integer.valueOf( value.split( "#valrovex#" )[3] ),
                        Integer.valueOf( value.split( "#valrovex#" )[4] ),
                        value.split( "#valrovex#" )[5],
                        value.split( "#valrovex#" )[6],
                        value.split( "#valrovex#" )[7],
                        "1",
                        "0"
                );
                beanList.add( bean );
            }
            else if ( value.split( "#valrovex#" ).length == 10 )
            {
                // Ten fields map one to one onto the ten-argument constructor, with no defaults.
                ProcessResultBean bean = new ProcessResultBean(
                        Long.parseLong( value.split( "#valrovex#" )[0] ),
                        value.split( "#valrovex#" )[1],
                        value.split( "#valrovex#" )[2],
                        Integer.valueOf( value.split( "#valrovex#" )[3] ),
                        Integer.valueOf( value.split( "#valrovex#" )[4] ),
                        value.split( "#valrovex#" )[5],
                        value.split( "#valrovex#" )[6],
                        value.split( "#valrovex#" )[7],
                        value.split( "#valrovex#" )[8],
                        value.split( "#valrovex#" )[9]
                );
                beanList.add( bean );
            }
            else if ( value.split( "#valrovex#" ).length == 12 )
            {
                // Twelve fields go to a separate twelve-argument constructor.
                ProcessResultBean bean = new ProcessResultBean(
                        Long.parseLong( value.split( "#valrovex#" )[0] ),
                        value.split( "#valrovex#" )[1],
                        value.split( "#valrovex#" )[2],
                        Integer.valueOf( value.split( "#valrovex#" )[3] ),
                        Integer.valueOf( value.split( "#valrovex#" )[4] ),
                        value.split( "#valrovex#" )[5],
                        value.split( "#valrovex#" )[6],
                        value.split( "#valrovex#" )[7],
                        value.split( "#valrovex#" )[8],
                        value.split( "#valrovex#" )[9],
                        value.split( "#valrovex#" )[10],
                        value.split( "#valrovex#" )[11]
                );
                beanList.add( bean );
            }
        }
        return beanList;
    }
}
