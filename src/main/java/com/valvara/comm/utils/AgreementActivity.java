/*
 * Displays one of two fixed legal texts, a privacy policy or a user agreement, chosen by the
 * string extra "data" of the launching intent. onCreate reads the extra and picks a title and an
 * HTML body for "privacy" or "agreement". It then renders the body into a scrollable TextView and
 * wires a back view that closes the screen. Any other value, a missing extra or a null intent
 * shows a toast and finishes without populating the views. The three view fields are filled only
 * on the success path, after the text has been chosen.
 */
package com.valvara.comm.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 软件使用规则/隐私政策
 */
public class AgreementActivity extends Activity{

    /**
     * Assigned at the end of onCreate only when the extra matched, so it stays null when the
     * activity finishes early.
     */
    private TextView tvTitle;
    /**
     * Holds the rendered HTML body and is set to scroll within its own bounds.
     */
    private TextView tvAgreement;
    /**
     * Looked up as a TextView and used as the back control whose click finishes the activity.
     */
    private TextView ivBack;

    /**
     * Setup runs in a fixed order: content view and window flags first, then the intent decides
     * the text. Views are looked up only once a valid type is known, so an invalid launch never
     * touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide utils_agreement_title, utils_agreement_content and
        // utils_agreement_back as TextViews, since they are cast to TextView below. A missing id
        // would make the later setText or setOnClickListener calls throw.
        setContentView(R.layout.utils_activity_agreement);
        // SCREEN_ORIENTATION_LOCKED keeps whatever orientation the device is in when the screen
        // opens, so rotating the device does not change the layout while the text is shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        Utils.setBarScreen(this);
        // In the null case the outer else shows the same error toast as an unknown type.
        Intent intent = getIntent();
        if(intent != null){
            // A missing extra becomes an empty string so the equals calls below cannot throw. An
            // empty string then matches neither literal and falls to the error branch. The extra
            // is read twice, once for the null test and once for the value.
            String type = intent.getStringExtra("data") == null ? "" : intent.getStringExtra("data");
            // Both start empty and are overwritten by exactly one branch; the empty values are
            // never displayed because the third branch returns.
            String title = "",agreement = "";
            // Matching is exact and case-sensitive: "privacy" selects the policy, while "Privacy"
            // or " privacy" reaches the error branch.
            if(type.equals("privacy")){
                // The app name is wrapped in the 《》 title brackets, so an app named X yields
                // 《X》隐私政策.
                title = "《" + Utils.getAppName(this) + "》隐私政策";
                // The body is HTML for Html.fromHtml: line breaks come from the <br> tags and bold
                // headings from <strong>. The tab runs and raw newline characters inside the
                // string are plain whitespace to the parser and do not start new lines.
                agreement = "\t\t\t\t<br><strong>星辰数码集团声明如下：</strong><br><br>" +
                        "\t\t\t\t我们非常注重保护用户（“您”）的个人信息及隐私，我 们深知个人信息对您的重要性，并将按照法律法规要求和业界成熟的安全标准，采取相应的安全保护措施来保护您的个人信息。我们希望通 过本隐私政策向您清晰地介绍在使用我们的产品\\服务时，我们如何处理您的个人信息，以及我们保护这些信息的方式。。<br>" +
                        "\t\t\t\t【特别提示】请您在使用我们提供的各项产品/服务前，仔细阅读并充分理解本《隐私政策》（重点内容我们已将字体加粗请您特别关注）并作出相应选择。一旦您使用或继续使用我们的产品/服务时，即意味着您同意我们按照本隐私政策处理您的相关信息。<br>" +
                        "\t\t\t\t本隐私政策仅适用于我们所收集的您的个人信息，并不适用于任何第三方对您的个人信息的收集，以及任何第三方提供的服务或第三方的信息使用规则，我们对任何第三方收集、储存和使用的您个人信息的行为在法律允许的范围内亦不承担任何责任。<br>" +
                        "<br><strong>我们如何收集和使用的您的个人信息</strong><br><br>" +
                        "\t\t\t\t为了更好的体验，在使用我们的服务时，我们可能会要求您向我们提供某些个人身份信息[添加您在此处收集的任何内容，例如用户名称，地址，位置，图片] [我们的请求将[保留在您的设备上，不会被我们以任何方式收集] / [由我们保留并按照本隐私政策中的描述使用]。<br>" +
                        "该应用程序确实使用可能收集用于识别您身份的信息的第三方服务。<br><br>" +
                        "<strong>权限说明</strong><br>" +
                        "我们只会以该声明中所列出的目的，来收集和使用您的信息：<br><br>" +
                        "<strong>1：网络权限</strong><br>" +
                        "获取您的网络信息，完全的互联网访问权限以便为您提供更好的网络服务，请求网络资源，获取账号信息。包括您的网络连接状态、网络连接类型、IP地址<br><br>" +
                        "<strong>2：存储权限</strong><br>" +
                        "用于应用数据的保存，降低流量消耗；同时为您提供传输过程中的数据存储。其中会涉及到（相册）图片存储、SD卡存储读取操作<br><br>" +
                        "<strong>3：设备信息</strong><br>" +
                        "为确保数据的准确性和唯一性，需要获取您的设备信息用于区别数据存储。包括但不限于IMEI、IMSI、设备MAC地址、软件列表、设备序列号、android_ID、MAC、机型品牌、APP包名、设备分辨率及像素密度<br><br>" +
                        "<strong>4：电话权限</strong><br>" +
                        "电话权限用于获取您手机的IMEI用于确保数据的唯一性，便于区别数据存储。<br><br>" +
                        "<br><strong>友盟SDK</strong><br><br>" +
                        "\t\t\t\t第三方SDK（友盟）统计服务，改善我们的产品或服务\n" +
                        "                我们收集数据是根据您与我们的互动和您所做出的选择，包括您的隐私设置以及您使用的产品和功能。我们收集的数据可能包括SDK/API/JS代码版本、浏览器、互联网服务提供商、IP地址、平台、时间戳、应用标识符、应用程序版本、应用分发渠道、独立设备标识符、iOS广告标识符（IDFA)、安卓广告主标识符、网卡（MAC）地址、国际移动设备识别码（IMEI）、设备型号、终端制造厂商、终端设备操作系统版本、会话启动/停止时间、语言所在地、时区和网络状态、读写外置存储信息、CPU和电池使用情况等。\n" +
                        "<br>" +
                        "\t\t\t\t我们想通知您，无论您何时使用我们服务，如果应用程序出现错误我们在您的手机上收集名为日志数据的数据和信息（通过第三方产品） 。此日志数据可能包括诸如设备Internet协议（“IP”）地址，设备名称，操作系统版本，使用我们的服务时应用程序配置，使用服务的时间和日期等信息等统计数据。<br>" +
                        "Cookie<br>" +
                        "\t\t\t\tCookie是具有少量数据的文件，通常用作匿名唯一标识符。这些内容将从您访问的网站发送到您的浏览器，并存储在设备的内部存储器中。<br>" +
                        "\t\t\t\t本服务不明确使用这些“cookie”。但是，该应用程序可能会使用第三方代码和使用“cookies”的库来收集信息并改进其服务。您可以选择接受或拒绝这些cookie，并知道何时将cookie发送到您的设备。如果您选择拒绝我们的cookie，您可能无法使用本服务的某些部分。<br><br>" +
                        "<strong>服务供应商</strong><br><br>" +
                        "\t\t\t\t由于以下原因，我们可能雇用第三方公司和个人：<br>" +
                        "\t\t\t\t•\t为了方便我们的服务;<br>" +
                        "\t\t\t\t•\t代表我们提供服务;<br>" +
                        "\t\t\t\t•\t执行与服务相关的服务; 要么<br>" +
                        "\t\t\t\t•\t协助我们分析我们的服务使用方式。<br>" +
                        "\t\t\t\t我们希望通知本服务的用户，这些第三方可以访问您的个人信息。原因是代表我们执行分配给他们的任务。但是，他们有义务不将信息透露或用于任何其他目的。<br>" +
                        "<br><strong>安全</strong><br><br>" +
                        "\t\t\t\t我们非常重视您向我们提供您的个人信息，因此我们正在努力使用商业上可接受的方式来保护您的个人信息。但请记住，没有通过互联网传输的方法或电子存储方法100％安全可靠，我们无法保证其绝对的安全性。<br>" +
                        "<br><strong>与其他网站的链接</strong><br><br>" +
                        "\t\t\t\t本服务可能包含指向其他站点的链接。如果您点击第三方链接，系统会将您定向到该网站。请注意，这些外部网站不是由我们操作的。因此，我们强烈建议您查看这些网站的隐私政策。我们无法控制任何第三方网站或服务的内容，隐私政策或做法，也不承担任何责任。<br>" +
                        "<br><strong>儿童的隐私</strong><br><br>" +
                        "\t\t\t\t这些服务不适用于8岁以下的任何人。我们不会故意收集8岁以下儿童的个人身份信息。在我们发现13岁以下儿童提供我们的情况下有了个人信息，我们会立即从我们的服务器中删除它。如果您是父母或监护人并且您知道您的孩子已向我们提供了个人信息，请联系我们以便我们能够采取必要的行动。<br>" +
                        "<br><strong>本隐私政策的变更</strong><br><br>" +
                        "\t\t\t\t我们可能会不时更新我们的隐私政策。因此，建议您定期查看此页面以了解任何更改。我们将通过在此页面上发布新的隐私政策来通知您任何更改。这些更改在此页面上发布后立即生效。<br>" +
                        "<br><strong>联系我们</strong><br><br>" +
                        "\t\t\t\t如果您对我们隐私政策有任何问题或建议，请随时联系我们，联系方式：contact@company.example<br>";
            }else if(type.equals("agreement")){
                // Same title pattern as the privacy branch, with 用户协议 appended after the bracketed
                // app name.
                title = "《" + Utils.getAppName(this) + "》用户协议";
                // Uses the same markup conventions as the privacy body: numbered clauses are
                // separated by leading <br> tags and section headings are wrapped in <strong>.
                agreement = "\t\t\t\t<br><strong>星辰数码集团声明如下：</strong><br><br>" +
                        "\t\t\t\t请务必认真阅读和理解本《用户服务协议》（以下简称《协议》）中规定的所有权利和限制。除非您接受本《协议》条款，否则您无权注册、登录或使用本协议所涉及的相关服务。您一旦注册、登录、使用或以任何方式使用本《协议》所涉及的相关服务的行为将视为对本《协议》的接受，即表示您同意接受本《协议》各项条款的约束。如果您不同意本《协议》中的条款，请不要注册、登录或使用本《协议》相关服务。本《协议》是用户与星辰数码集团（下称星辰）之间的法律协议。<br>" +
                        "<br><strong>1. 服务内容</strong><br><br>" +
                        "1.1 星辰，完全按照其发布的服务条款和操作规则提供基于互联网以及移动互联网的相关服务（以下简称网络服务）星辰网络服务的具体内容由星辰根据实际情况提供，包括但不限于星辰等。<br>" +
                        "<br>1.2 您一旦注册成功成为用户，您将得到一个密码和帐号，您需要对自己在帐户中的所有活动和事件负全责。如果由于您的过失导致您的帐号和密码脱离您的控制，则由此导致的针对您、星辰或任何第三方造成的损害，您将承担全部责任。<br>" +
                        "<br>1.3 用户理解并接受，星辰仅提供相关的网络服务，除此之外与相关网络服务有关的设备（如个人电脑、手机、及其他与接入互联网或移动互联网有关的装置）及所需的费用（如为接入互联网而支付的电话费及上网 费、为使用移动网而支付的手机费）均应由用户自行负担。<br>" +
                        "<br><strong>2. 用户使用规则</strong><br><br>" +
                        "2.1 用户在申请使用星辰网络服务时，必须向星辰提供准确的个人资料，如个人资料有任何变动，必须及时更新。因用户提供个人资料不准确、不真实而引发的一切后果由用户承担。<br>" +
                        "<br>2.2 用户不应将其帐号、密码转让、出借或以任何脱离用户控制的形式交由他人使用。如用户发现其帐号遭他人非法使用，应立即通知星辰。因黑客行为或用户的保管疏忽导致帐号、密码遭他人非法使用，星辰不承担任何责任。<br>" +
                        "<br>2.3 用户应当为自身注册帐户下的一切行为负责，因用户行为而导致的用户自身或其他任何第三方的任何损失或损害，星辰不承担责任。<br>" +
                        "<br>2.4 用户理解并接受我网提供的服务中可能包括广告，用户同意在使用过程中显示星辰和第三方供应商、合作伙伴提供的广告。<br>" +
                        "<br><br>2.5 用户在使用星辰网络服务过程中，必须遵循以下原则：<br>" +
                        "<br>2.5.1 遵守中国有关的法律和法规；<br>" +
                        "<br>2.5.2 遵守所有与网络服务有关的网络协议、规定和程序；<br>" +
                        "<br>2.5.3 不得为任何非法目的而使用网络服务系统；<br>" +
                        "<br>2.5.4 不得利用星辰网络服务系统进行任何可能对互联网或移动网正常运转造成不利影响的行为；<br>" +
                        "<br>2.5.5 不得利用星辰提供的网络服务上传、展示或传播任何虚假的、骚扰性的、中伤他人的、辱骂性的、恐吓性的、庸俗淫秽的或其他任何非法的信息资料；<br>" +
                        "<br>2.5.6 不得侵犯星辰和其他任何第三方的专利权、著作权、商标权、名誉权或其他任何合法权益；<br>" +
                        "<br>2.5.7 不得利用星辰网络服务系统进行任何不利于星辰的行为；<br>" +
                        "<br>2.5.8 如发现任何非法使用用户帐号或帐号出现安全漏洞的情况，应立即通告星辰。<br>" +
                        "<br>2.6 如用户在使用网络服务时违反任何上述规定，星辰或其授权的人有权要求用户改正或直接采取一切必要的措施（包括但不限于更改或删除用户收藏的内容等、暂停或终止用户使用网络服务的权利）以减轻用户不当行为造成的影响。<br>" +
                        "<br><strong>3. 服务变更、中断或终止</strong><br><br>" +
                        "3.1 鉴于网络服务的特殊性，用户同意星辰有权根据业务发展情况随时变更、中断或终止部分或全部的网络服务而无需通知用户，也无需对任何用户或任何第三方承担任何责任；<br>" +
                        "<br>3.2 用户理解，星辰需要定期或不定期地对提供网络服务的平台（如互联网网站、移动网络等）或相关的设备进行检修或者维护，如因此类情况而造成网络服务在合理时间内的中断，星辰无需为此承担任何责任，但星辰应尽可能事先进行通告。<br>" +
                        "<br>3.3 如发生下列任何一种情形，星辰有权随时中断或终止向用户提供本《协议》项下的网络服务（包括收费网络服务）而无需对用户或任何第三方承担任何责任：<br>" +
                        "<br>3.3.1 用户提供的个人资料不真实；<br>" +
                        "<br>3.3.2 用户违反本《协议》中规定的使用规则。<br>" +
                        "<br><strong>4. 知识产权</strong><br><br>" +
                        "4.1 星辰提供的网络服务中包含的任何文本、图片、图形、音频和/或视频资料均受版权、商标和/或其它财产所有权法律的保护，未经相关权利人同意，上述资料均不得用于任何商业目的。<br>" +
                        "<br>4.2 星辰为提供网络服务而使用的任何软件（包括但不限于软件中所含的任何图象、照片、动画、录像、录音、音乐、文字和附加程序、随附的帮助材料）的一切权利均属于该软件的著作权人，未经该软件的著作权人许可，用户不得对该软件进行反向工程（reverseengineer）、反向编译（decompile）或反汇编（disassemble）。<br>" +
                        "<br><strong>5. 隐私保护</strong><br><br>" +
                        "5.1 保护用户隐私是星辰的一项基本政策，星辰保证不对外公开或向第三方提供单个用户的注册资料及用户在使用网络服务时存储在星辰的非公开内容，但下列情况除外：<br>" +
                        "<br>5.1.1 事先获得用户的明确授权；<br>" +
                        "<br>5.1.2 根据有关的法律法规要求；<br>" +
                        "<br>5.1.3 按照相关政府主管部门的要求；<br>" +
                        "<br>5.1.4 为维护社会公众的利益；<br>" +
                        "<br>5.1.5 为维护星辰的合法权益。<br>" +
                        "<br>5.2 星辰可能会与第三方合作向用户提供相关的网络服务，在此情况下，如该第三方同意承担与星辰同等的保护用户隐私的责任，则星辰有权将用户的注册资料等提供给该第三方。<br>" +
                        "<br>5.3 在不透露单个用户隐私资料的前提下，星辰有权对整个用户数据库进行分析并对用户数据库进行商业上的利用。<br>" +
                        "<br>5.4 星辰制定了以下四项隐私权保护原则，指导我们如何来处理产品中涉及到用户隐私权和用户信息等方面的问题： （1）利用我们收集的信息为用户提供有价值的产品和服务。 （2）开发符合隐私权标准和隐私权惯例的产品。 （3）将个人信息的收集透明化，并由权威第三方监督。 （4）尽最大的努力保护我们掌握的信息。 您可通过星辰网站查看我们有关隐私保护的详细内容<br>" +
                        "<br><strong>6. 免责声明</strong><br><br>" +
                        "6.1 星辰不担保网络服务一定能满足用户的要求，也不担保网络服务不会中断，对网络服务的及时性、安全性、准确性也都不作担保。<br>" +
                        "<br>6.2 星辰不保证为向用户提供便利而设置的外部链接的准确性和完整性，同时，对于该等外部链接指向的不由星辰实际控制的任何网页上的内容，星辰不承担任何责任。<br>" +
                        "<br>6.3 对于因电信系统或互联网网络故障、计算机故障或病毒、信息损坏或丢失、计算机系统问题或其它任何不可抗力原因而产生损失，星辰不承担任何责任，但将尽力减少因此而给用户造成的损失和影响。<br>" +
                        "<br>6.4 星辰有权但无义务，改善或更正本服务任何部分之任何疏漏、错误。<br>" +
                        "<br><strong>7. 法律及争议解决</strong><br><br>" +
                        "7.1 本协议适用中华人民共和国法律。<br>" +
                        "<br>7.2 因本协议引起的或与本协议有关的任何争议，各方应友好协商解决；协商不成的，任何一方均可将有关争议提交至北京仲裁委员会并按照其届时有效的仲裁规则仲裁；仲裁裁决是终局的，对各方均有约束力。<br>" +
                        "<br><strong>8. 其他条款</strong><br><br>" +
                        "8.1 如果本协议中的任何条款无论因何种原因完全或部分无效或不具有执行力，或违反任何适用的法律，则该条款被视为删除，但本协议的其余条款仍应有效并且有约束力。<br>" +
                        "<br>8.2 星辰有权随时根据有关法律、法规的变化以及公司经营状况和经营策略的调整等修改本协议，而无需另行单独通知用户。修改后的协议会在星辰网站上公布。用户可随时通过星辰网站浏览最新服务协议条款。当发生有关争议时，以最新的协议文本为准。如果不同意星辰对本协议相关条款所做的修改，用户有权停止使用网络服务。如果用户继续使用网络服务，则视为用户接受星辰对本协议相关条款所做的修改。<br>" +
                        "<br>8.3 用户对服务之任何部分或本服务条款的任何部分之意见及建议可通过客户服务部门与星辰联系，星辰保留本服务条款之解释权与修改权。<br>" +
                        "<br><strong>联系我们</strong><br><br>" +
                        "\t\t\t\t如果您对我们用户协议有任何问题或建议，请随时联系我们，联系方式：contact@company.example<br>";
            }else{
                // Reached for any value other than the two literals, including the empty string
                // that a missing extra turns into.
                Toast.makeText(this,"参数不正确",Toast.LENGTH_LONG).show();
                finish();
                // finish() only schedules the activity to close and does not end this method.
                // Without this return, the code below would bind empty strings and attach a
                // listener on a screen that is already finishing.
                return;
            }
            // From here on the title and body are non-empty, because only the two matching
            // branches fall through.
            tvTitle = (TextView) findViewById(R.id.utils_agreement_title);
            tvTitle.setText(title);
            tvAgreement = (TextView) findViewById(R.id.utils_agreement_content);
            // Html.fromHtml turns the markup into a styled Spanned, so the view shows bold
            // headings instead of literal tags.
            tvAgreement.setText(Html.fromHtml(agreement));
            // When the body is taller than the view, this lets vertical drags move the text inside
            // the view instead of leaving the lower part out of reach.
            tvAgreement.setMovementMethod(ScrollingMovementMethod.getInstance());//允许TextView上下滚动
            ivBack  =(TextView) findViewById(R.id.utils_agreement_back);
            // Closing is the only action of the back view; it returns to whichever screen launched
            // this one, and no result is set.
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }else{
            // Uses the same message and exit as an unrecognised type, so a null intent and a bad
            // extra look identical to the user.
            Toast.makeText(this,"参数不正确",Toast.LENGTH_LONG).show();
            finish();
            // This return is the last statement of onCreate, so it changes no control flow here;
            // it matches the inner error branch.
            return;
        }
    }


}
