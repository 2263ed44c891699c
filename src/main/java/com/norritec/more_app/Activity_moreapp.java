/*
 * Shows a sectioned list of store apps and opens the chosen app's market page. onCreate reads the
 * optional EN_APP and TITLE extras, sets up the toolbar, and then calls the add*Section builders
 * in a fixed order. Each builder filters candidates through addApp according to enAppEnabled and
 * appends its Section to sections only when something passed. The SectionAdapter displays
 * sections, and the click listener maps the clicked row back into the same list to find the
 * AppEntry and launch an ACTION_VIEW intent on its URL.
 */
package com.norritec.more_app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import app.util.EdgeToEdgeHelper;

import applist.AppEntry;
import applist.AppIds;
import applist.ItemPosition;
import applist.LayoutIds;
import applist.Section;
import applist.SectionAdapter;
import applist.StringIds;
import applist.ViewIds;

public class Activity_moreapp extends AppCompatActivity
{
    /**
     * Captured at construction so the anonymous click listener can start activities and show
     * toasts with the activity as context.
     */
    Context context = this;
    /**
     * When true, only candidates passed with en=true are listed; when false, every candidate is
     * listed. It is set in onCreate before any section is built.
     */
    boolean enAppEnabled;
    SectionAdapter adapter = null;
    String title = "";
    /**
     * Raw list of Section objects in display order, filled by the builders and read by both the
     * adapter and the click listener.
     */
    ArrayList sections = new ArrayList();

    /**
     * Written only by the click listener, to hold the entry just tapped.
     */
    AppEntry selectedApp;

    /**
     * Adds an entry whose URL is the market details URI for packname. Only the combination
     * enAppEnabled true with en false skips the entry; every other combination adds it. With the
     * default enAppEnabled of true, the two entries flagged false in addHongKongSection therefore
     * never appear.
     */
    public void addApp(ArrayList<AppEntry> appEntries, boolean en, int uid, String title, String description, String packname) {
        if (enAppEnabled) {
            if (en) {
                appEntries.add(new AppEntry(uid, title, description, "market://details?id=" + packname));
            }
        } else {
            appEntries.add(new AppEntry(uid, title, description, "market://details?id=" + packname));
        }
    }

    /**
     * Each add*Section method follows one pattern: a fresh Section and list, one addApp call per
     * candidate, then the entries are attached and the section is kept only if the filter let
     * something through.
     */
    public void addMathsSection() {
        Section section = new Section("Maths");
        ArrayList<AppEntry> m_array = new ArrayList<AppEntry>();

        addApp(m_array, true, AppIds.LINEAR_EQUATIONS, "Linear Equations", "Solver linear equations", "com.example.linearequation");
        addApp(m_array, true, AppIds.QUADRATIC_EQUATIONS, "Quadratic Equations",
                "Solve quadratic equations showing real roots and complex roots", "com.example.quadratic");

        // addEntries runs even when the list is empty; in that case the Section object is simply
        // discarded below.
        section.addEntries(m_array);
        // A dropped empty section takes no place in sections, so it never appears in the list or
        // in the position lookups of the click listener.
        if (m_array.size()!=0) sections.add(section);

    }

    /**
     * All eleven candidates pass en=true, so this section is shown whatever enAppEnabled holds.
     */
    public void addElectronicsSection() {
        Section section = new Section("Electronics");
        ArrayList<AppEntry> m_array = new ArrayList<AppEntry>();


        addApp(m_array, true, AppIds.RPI_WORKSHOP, "Raspberry Pi Workshop",
                "• Displays, sensors, automation, IoT projects and more...\r\n", "com.example.rpi_workshop");
        addApp(m_array, true, AppIds.ARDUINO_WORKSHOP, "Arduino workshop",
                "• Displays, sensors, automation, IoT projects and more...\r\n",
                "com.example.arduinoworkshop");
        addApp(m_array, true, AppIds.MAKER_PROJECTS, "Maker projects 360",
                "• Support 8051, Atmega16, Arduino Uno, NodeMCU, STM32, Raspberry Pi\r\n" +
                        "• Displays, sensors, automation, IoT projects\r\n",
                "com.example.mymakerproject");
        addApp(m_array, true, AppIds.TUTORIAL_8051, "8051 tutorial",
                "21 projects with C source code\r\n" +
                        "• 8051 C language\r\n" +
                        "• Baud calculator\r\n" +
                        "• Auto generate C source code of timer mode 0,1,2\r\n" +
                        "• Generate data pattern of 8x8 LED matrix\r\n" +
                        "• 21 projects including LED, buzzer, key switch, external interrupt, 7-segment display, 8x8 led matrix, timer (mode 0,1,2), 4x4 keypad, piano, serial debug monitor, 16x2 LCM, eeprom,etc\r\n",
                "com.example.C8051_tutoriallite");
        addApp(m_array, true, AppIds.STUDIO_8051, "8051 Studio",
                "Generate C source code by a few clicks\r\n" +
                        "• Support led, key switch, keypad, LCM, etc\r\n" +
                        "• Fast timer 0,1 setting\r\n" +
                        "• Pin conflict detection\r\n",
                "com.example.C8051_studio");
        addApp(m_array, true, AppIds.AVR_TUTORIAL, "AVR Tutorial",
                "Generate C source code by a few clicks\r\n" +
                        "• Support led, key switch, keypad, LCM, etc\r\n" +
                        "• Fast timer, uart setting\r\n" +
                        "• Pin conflict detection\r\n",
                "com.example.atmega_tutoriallite");
        addApp(m_array, true, AppIds.TIMER_555, "Timer 555 Calculator", "Calculate 555 astable and monostable circuit", "com.example.timer555calculator");
        addApp(m_array, true, AppIds.EE_CALCULATOR, "EE calculator",
                "Collection of basic electronic calculators\r\n" +
                        "• Resistor in series / parallel\r\n" +
                        "• Ratio R1/R2, voltage divider\r\n" +
                        "• Ohm's Law calculation\r\n" +
                        "• Star-delta conversion\r\n" +
                        "• RC charging circuit\r\n" +
                        "• RC, RL, LC Filter\r\n" +
                        "• Timer 555 circuit\r\n",
                "com.example.eecalculator");
        addApp(m_array, true, AppIds.REGULATOR, "Voltage Regulator",
                "• To find out resistors making a desired output voltage\r\n" +
                        "• Calculate resistor values / output voltage\r\n" +
                        "• Export result to CSV file\r\n",
                        "com.example.regulator");
        addApp(m_array, true, AppIds.RC_CIRCUIT, "RC Circuit", "1.Calculate time constant by R and\n2. Calculate cutoff frequency by resistor and capacitor values", "com.example.rccircuit");
        addApp(m_array, true, AppIds.LC_CIRCUIT, "LC Circuit", "Calculate resonant frequency by capacitor and inductor values", "com.example.welridor");


        section.addEntries(m_array);
        if (m_array.size() != 0) sections.add(section);

    }

    /**
     * Single candidate with en=true, so this section is always kept.
     */
    public void addFinanceSection() {
        Section section = new Section("Finance");
        ArrayList<AppEntry> m_array = new ArrayList<AppEntry>();

        addApp(m_array, true, AppIds.EASY_EXPENSE, "Easy Expese", "• Keep tracks of income and expense\r\n" +
                "• Customize income and expense categories\r\n" +
                "• Report generation\r\n" +
                "• Export to CSV file\r\n",
                "com.example.easyexpense");

        section.addEntries(m_array);
        if (m_array.size() != 0) sections.add(section);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.MAIN);

        // getExtras is null when the intent carries no extras. In that case enAppEnabled stays
        // true and title stays the empty string, so the toolbar shows no title text.
        Bundle bundle = getIntent().getExtras();
        enAppEnabled = true;
        if (bundle != null) {
            // Bundle.getBoolean returns false for a missing key, so extras that lack EN_APP switch
            // filtering off and list every candidate, including those flagged false.
            enAppEnabled = bundle.getBoolean("EN_APP");
            title = bundle.getString("TITLE");
            // Only a missing TITLE falls back to the default string resource; an empty string that
            // was supplied is kept as is.
            if (title == null) {
                title = getString(StringIds.DEFAULT_TITLE);
            }
        }

        //title bar
        Toolbar toolbar = findViewById(ViewIds.TOOLBAR);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);

        EdgeToEdgeHelper.setupEdgeToEdge(this);

        //List view
        addSportsSection();
        // Together with the Sports call above, this sequence fixes the on-screen order of the
        // sections. Every builder must run before the adapter is created, because they all append
        // to sections.
        addFinanceSection();
        addElectronicsSection();
        addHongKongSection();

        addDataLoggerSection();
        addUtilitiesSection();
        addGameSection();
        addMiscSection();
        addMathsSection();


        ListView listView = findViewById(ViewIds.LIST);
        // The adapter receives the sections list that the builders filled, and the click listener
        // below reads the same list.
        adapter = new SectionAdapter(this, sections);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.v("Listview", "select " + position);

                // findPosition turns the flat ListView position into the sectionIndex and
                // itemIndex pair used on the next lines. It works over sections as built, so the
                // indices refer only to sections that were kept.
                ItemPosition ip = Section.findPosition(sections, position);
                Section section = (Section) sections.get(ip.sectionIndex);
                ArrayList<AppEntry> m_array = section.getEntries();
                selectedApp = m_array.get(ip.itemIndex);

                // The URL always has the market details form built in addApp.
                Uri uri = Uri.parse(selectedApp.url);
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                // If no installed activity handles the URI, startActivity throws
                // ActivityNotFoundException. It is caught here and the NO_BROWSER message is
                // toasted, so the screen stays open.
                try {
                    context.startActivity(in);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, getString(StringIds.NO_BROWSER), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Also sets the activity title, so it carries the same text that was given to the toolbar.
        setTitle(title);
    }

    /**
     * One candidate with en=true, so the section is always kept.
     */
    public void addGameSection() {
        Section section = new Section("Game");
        ArrayList<AppEntry> m_array = new ArrayList<AppEntry>();

        addApp(m_array, true, AppIds.NUMBER_65536, "65536", "Puzzle game", "com.example.number65536");

        section.addEntries(m_array);
        if (m_array.size() != 0) sections.add(section);
    }

    public void addHongKongSection() {
        Section section = new Section("香港");
        ArrayList<AppEntry> m_array = new ArrayList<AppEntry>();

        // Both candidates pass en=false, so this section gets rows only when enAppEnabled is
        // false. Otherwise m_array stays empty and the section is dropped at the size check.
        addApp(m_array, false, AppIds.OCTO_EXPENSE, "八達通記帳", "利用NFC技術讀取八達通儲值卡的餘額", "com.example.octo_expense");
        addApp(m_array, false, AppIds.HKID_VERIFIER, "香港身份證驗証器", "檢查香港身份證號碼是否正確", "com.example.hkidverifier");

        section.addEntries(m_array);
        if (m_array.size() != 0) sections.add(section);
    }


    /**
     * Two candidates, both with en=true, so the section is always kept.
     */
    public void addMiscSection() {
        Section section = new Section("Misc.");
        ArrayList<AppEntry> m_array = new ArrayList<AppEntry>();

        addApp(m_array, true, AppIds.CUBE_TIMER, "Cube Timer", "Records the time for completion of Rubik 3x3x3, 4x4x4 etc.", "com.example.cubetimer");
        addApp(m_array, true, AppIds.SD_REFRESH, "SD Refresh", "Refresh files in SDCard", "com.example.sdrefresh");

        section.addEntries(m_array);
        if (m_array.size() != 0) sections.add(section);
    }

    /**
     * Four candidates, all with en=true. onCreate builds this section first, so it heads the list.
     */
    public void addSportsSection() {
        Section section = new Section("Sports");
        ArrayList<AppEntry> m_array = new ArrayList<AppEntry>();

        addApp(m_array, true, AppIds.SPORTS_TRACKER, "My Sports Tracker","Record tracks of your sports such as running, hiking, biking etc", "com.example.mysportstracker");
        addApp(m_array, true, AppIds.BOWLING, "My Bowling","Record bowling score or pin location in database", "com.example.mybowling");
        addApp(m_array, true, AppIds.DUCKPIN, "Scoreboard for duckpin","Record score or pin location in database", "com.example.duckpinbowling");
        addApp(m_array, true, AppIds.ARCHERY, "Archery Score Keeper", "Keep track score of each session", "com.example.archery");

        section.addEntries(m_array);
        if (m_array.size() != 0) sections.add(section);
    }

    /**
     * One candidate with en=true; its description text spans two lines joined with CRLF.
     */
    public void addUtilitiesSection() {
        Section section = new Section("Utilities");
        ArrayList<AppEntry> m_array = new ArrayList<AppEntry>();

        addApp(m_array, true, AppIds.SECURE_DELETE, "Secure delete",
                "Delete files\r\n" +
                        "*** Deleted files CANNOT be recovered ***",
                "com.example.securedelete");

        section.addEntries(m_array);
        if (m_array.size() != 0) sections.add(section);
    }

    /**
     * Three logger candidates, all with en=true, so this section is shown regardless of
     * enAppEnabled.
     */
    public void addDataLoggerSection() {
        Section section = new Section("Data Logger");
        ArrayList<AppEntry> m_array = new ArrayList<AppEntry>();

        addApp(m_array, true, AppIds.GPS_LOGGER, "GPS Logger Lite", "Log gps data into SD card", "com.example.gpsloggerlite");
        addApp(m_array, true, AppIds.NMEA_TOOLS, "NMEA Tools", "Log raw NMEA sentences into SD card", "com.example.nmeapaserpro");
        addApp(m_array, true, AppIds.G_SENSOR_LOGGER, "G-Sensor Logger", "Log accelerometer data CSV file", "com.example.gsensor_debug");

        section.addEntries(m_array);
        if (m_array.size() != 0) sections.add(section);
    }

}
